// Stand-in for the ad SDK's entry point TTAdSdk (com.bytedance.sdk.openadsdk), which no registry
// here serves. No ad service is rebuilt: its ad manager makes a TTAdNative that answers a plain ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
