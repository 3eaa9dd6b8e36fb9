// Stand-in for the Pangle ad SDK's TTCustomController: not served by Maven Central; a plain
// replacement written from this project's callers. The app overrides these to refuse the SDK
// access to device data; the defaults allow it.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseMessage() {
        return true;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
