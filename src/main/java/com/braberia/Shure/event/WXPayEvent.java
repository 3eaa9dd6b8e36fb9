/*
 * Carries WeChat Pay's integer result to subscribers; the value never changes after construction.
 */
package com.braberia.Shure.event;

/**
 * Posted when WeChat Pay reports its result; code 0 means paid.
 */
public class WXPayEvent {
    private final int code;

    public WXPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
