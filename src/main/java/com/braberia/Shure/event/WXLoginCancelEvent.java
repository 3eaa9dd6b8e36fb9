package com.braberia.Shure.event;

/**
 * Posted when the WeChat login is cancelled or denied.
 */
public class WXLoginCancelEvent {
}
