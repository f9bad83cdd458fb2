// Stand-in for the ad SDK's TTFeedAd (com.bytedance.sdk.openadsdk), which no registry here serves:
// a feed ad that renders as a template into a TextView of its title, or is self-rendered.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd extends TTNativeAd {
    private final Context context;
    private final boolean express;
    private MediationExpressRenderListener renderListener;
    private View adView;

    TTFeedAd(Context context, String codeId, boolean express) {
        super(codeId);
        this.context = context;
        this.express = express;
    }

    /**
     * The body is empty here, so no dislike callback ever fires; the SDK ties it to its dislike
     * dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(express);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText(getTitle());
        adView = view;
        renderListener.onRenderSuccess(view, 0, 0, true);
    }

    public View getAdView() {
        return adView;
    }
}
