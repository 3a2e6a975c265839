// Stand-in for the ad SDK (not rebuilt): what the mediation layer offers for one ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    private final boolean hasDislike;

    public MediationNativeManager(boolean hasDislike) {
        this.hasDislike = hasDislike;
    }

    public boolean hasDislike() {
        return hasDislike;
    }
}
