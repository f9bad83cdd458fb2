// Stand-in for the ad SDK's AdSlot (com.bytedance.sdk.openadsdk), which no registry here serves:
// the ad request, of which the stand-in keeps the code id.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The size is dropped here, while the SDK's builder keeps it on the slot for template ads.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
