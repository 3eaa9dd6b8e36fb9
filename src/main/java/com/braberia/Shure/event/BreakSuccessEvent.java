package com.braberia.Shure.event;

/**
 * Posted when a challenge level is cleared; its subscribers refresh their stars.
 */
public class BreakSuccessEvent {
}
