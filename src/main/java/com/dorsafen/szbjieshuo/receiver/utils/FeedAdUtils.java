/*
 * Builds a minimal native view for a feed ad: a vertical LinearLayout holding the ad's title and
 * description, registered with the ad SDK so clicks reach the given listener.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Collections;

public class FeedAdUtils {
    // 自渲染信息流广告：标题与描述，整个视图可点击
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener listener) {
        LinearLayout adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView description = new TextView(activity);
        description.setText(ad.getDescription());
        adView.addView(title);
        adView.addView(description);
        // The layout is both the container and the only click view; the second list is left empty,
        // so no further views are registered.
        ad.registerViewForInteraction(adView, Collections.<View>singletonList(adView), Collections.<View>emptyList(), listener);
        return adView;
    }
}
