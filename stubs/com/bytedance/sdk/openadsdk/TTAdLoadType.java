// Stand-in for the Pangle ad SDK's TTAdLoadType: not served by Maven Central; a plain
// replacement written from this project's callers.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
