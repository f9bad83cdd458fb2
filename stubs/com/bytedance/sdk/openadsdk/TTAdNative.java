// Stand-in for the ad SDK's TTAdNative (com.bytedance.sdk.openadsdk), which no registry here
// serves: loadFeedAd answers one plain ad for the slot's code id, at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    // whether the ads answered render as templates (render, then getAdView) or are self-rendered
    public static boolean express = false;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        // Answers at once with one ad, whereas the SDK loads over the network and calls back
        // later.
        listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, adSlot.getCodeId(), express)));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
