package com.braberia.Shure.event;

/**
 * Posted when the member logs out.
 */
public class LogoutEvent {
}
