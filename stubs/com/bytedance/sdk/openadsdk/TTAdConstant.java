// Stand-in for the Pangle ad SDK's TTAdConstant: not served by Maven Central; a plain
// replacement written from this project's callers.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }

    /** Scene a reward video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
