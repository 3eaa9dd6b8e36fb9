/*
 * Holds app-wide settings read from a fastjson2 JSONObject: version text, version and update link,
 * a force flag, ad and splash switches, a task ad count and a share type. The JSON constructor
 * fills these fields and picks defaults when optional keys are blank, while the no-argument
 * constructor and the setters let callers build or adjust an instance by hand. The Context
 * argument is not read.
 */
package com.braberia.Shure.model;

import android.content.Context;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.MatchUtils;

public class AppParam {
    private String versionInfo;
    private String version;
    private String updateUrl;
    private boolean verForce;
    private boolean isShowFullVideoAd;
    private boolean isShowRewardVideoAd;
    private int taskAdCount;
    private boolean isCdkey;
    private boolean isShowSplash;

    private int shareType;

    public AppParam() {
    }

    public int getShareType() {
        return shareType;
    }

    public int getTaskAdCount() {
        return taskAdCount;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public boolean isCdkey() {
        return isCdkey;
    }

    public boolean isShowFullVideoAd() {
        return isShowFullVideoAd;
    }

    public boolean isShowRewardVideoAd() {
        return isShowRewardVideoAd;
    }

    public boolean isShowSplash() {
        return isShowSplash;
    }

    public boolean isVerForce() {
        return verForce;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShowFullVideoAd(boolean showFullVideoAd) {
        isShowFullVideoAd = showFullVideoAd;
    }

    public void setShowRewardVideoAd(boolean showRewardVideoAd) {
        isShowRewardVideoAd = showRewardVideoAd;
    }

    public void setTaskAdCount(int taskAdCount) {
        this.taskAdCount = taskAdCount;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVerForce(boolean verForce) {
        this.verForce = verForce;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * A null data leaves every field at its Java default: null strings, false flags and 0 counts.
     */
    public AppParam (JSONObject data, Context mcontext) {
        if (data != null) {
            // versionInfo must be present, because getString gives null for a missing key and
            // replaceAll would then throw. Full-width semicolons become line breaks, so "a；b" is
            // stored as two lines.
            versionInfo = data.getString("versionInfo").replaceAll("；", "\n");
            version = data.getString("version");
            updateUrl = data.getString("updateUrl");
            // getInteger is unboxed here, so verForce must be present; only the value 1 counts as
            // forced.
            verForce = data.getInteger("verForce") == 1;
            // A blank or missing isShowFullAd defaults to true, and the short-circuit || then
            // skips getInteger; otherwise only 1 enables it, so 0 or 2 give false.
            isShowFullVideoAd =   MatchUtils.isBlankObject(data.get("isShowFullAd")) || data.getInteger("isShowFullAd") == 1;

            isShowRewardVideoAd = MatchUtils.isBlankObject(data.get("isShowRewardAd")) || data.getInteger("isShowRewardAd") == 1;

            // A blank taskAdCount falls back to 3; any present value, 0 included, is kept as sent.
            if ( !MatchUtils.isBlankObject(data.get("taskAdCount")) ) {
                taskAdCount = data.getInteger("taskAdCount");
            } else {
                taskAdCount = 3;
            }

            // Unlike the ad and splash switches, isCdkey defaults to false when blank and is true
            // only for the value 1.
            isCdkey = !MatchUtils.isBlankObject(data.get("isCdkey")) && data.getInteger("isCdkey") == 1;

            isShowSplash = MatchUtils.isBlankObject(data.get("isShowSplash")) || data.getInteger("isShowSplash") == 1;

            // A blank shareType leaves the field at 0.
            if ( !MatchUtils.isBlankObject(data.get("shareType")) )
                shareType = data.getInteger("shareType");

        }
    }
}
