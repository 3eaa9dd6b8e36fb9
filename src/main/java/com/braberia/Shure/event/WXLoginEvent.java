/*
 * Carries the OAuth code from the WeChat callback to subscribers, read through getCode.
 */
package com.braberia.Shure.event;

/**
 * Posted when WeChat hands back an OAuth code for login.
 */
public class WXLoginEvent {
    private final String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
