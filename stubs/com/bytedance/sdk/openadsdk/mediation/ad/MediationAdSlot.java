// Stand-in for the ad SDK's MediationAdSlot, which no registry here serves: extra options that the
// stand-in ignores.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        /**
         * Ignored here, while the SDK keeps the extra.
         */
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
