/*
 * Holds a member's profile strings and VIP flags. The JSON constructor copies the profile strings
 * and turns 0/1 flags into booleans, treating blank keys as false or an empty date. It then writes
 * isVIP and isForeverVIP to preferences through SPUtils, so a parsed Member also updates those
 * stored values. The no-argument constructor and the setters change only the object and store
 * nothing.
 */
package com.braberia.Shure.model;

import android.content.Context;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

public class Member {
    private String ID;
    private String nickName;
    private String icon;
    private String createTime;
    private String vipValidDate;
    //true已开通vip，false未开通vip
    private boolean isVIP;
    private boolean isRewardTask;
    //true开通永久vip，false非永久vip
    private boolean isForeverVIP;

    public Member() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getID() {
        return ID;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVipValidDate() {
        return vipValidDate;
    }

    public boolean isForeverVIP() {
        return isForeverVIP;
    }

    public boolean isRewardTask() {
        return isRewardTask;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForeverVIP(boolean foreverVIP) {
        isForeverVIP = foreverVIP;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRewardTask(boolean rewardTask) {
        isRewardTask = rewardTask;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public void setVipValidDate(String vipValidDate) {
        this.vipValidDate = vipValidDate;
    }

    /**
     * The Context is used only for the two preference writes at the end.
     */
    public Member(JSONObject data, Context mContext) {

        // Nothing is parsed or stored when MatchUtils.isEmptyMap reports the map empty, so the
        // preference values stay as they were.
        if (!MatchUtils.isEmptyMap(data) ) {

            ID = data.getString("id");
            nickName = data.getString("nickname");
            // The icon comes from the key "haedimg" exactly as spelled; changing this string
            // breaks parsing unless the JSON key changes with it.
            icon = data.getString("haedimg");
            createTime = data.getString("create_time");

            // A blank vipValidDate becomes an empty string rather than null, so callers can use it
            // without a null check.
            if ( !MatchUtils.isBlankObject(data.get("vipValidDate")) )
                vipValidDate = data.getString("vipValidDate");
            else vipValidDate = "";
            if ( !MatchUtils.isBlankObject(data.get("isVIP")) )
                isVIP = data.getInteger("isVIP") == 1;
            else isVIP = false;
            if ( !MatchUtils.isBlankObject(data.get("isRewardTask")) )
                isRewardTask = data.getInteger("isRewardTask") == 1;
            else isRewardTask = false;
            // With no isForever key the flag is not assigned and keeps its prior value, which is
            // false for a newly built object.
            if ( !MatchUtils.isBlankObject(data.get("isForever")) )
                isForeverVIP = data.getInteger("isForever") == 1;
            // These writes run after all flags are parsed, so the stored values match this object;
            // for example isVIP 1 with no isForever key stores true and false.
            SPUtils.putPreference(mContext,"isVIP",isVIP);
            SPUtils.putPreference(mContext,"isForeverVIP",isForeverVIP);

        }
    }

}
