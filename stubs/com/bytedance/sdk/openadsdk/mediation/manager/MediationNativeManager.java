// Stand-in for the ad SDK's MediationNativeManager, which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    private final boolean express;

    public MediationNativeManager(boolean express) {
        this.express = express;
    }

    public boolean isExpress() {
        return express;
    }
}
