// Stand-in for the Pangle ad SDK's mediation manager of a loaded ad: not served by Maven
// Central; a plain replacement written from this project's callers. Ready until destroyed.
package com.bytedance.sdk.openadsdk;

public final class MediationManager {
    private boolean destroyed;

    public boolean isReady() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
