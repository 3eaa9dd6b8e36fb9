package com.braberia.Shure.event;

/**
 * Posted by the application when the app comes back to the foreground.
 */
public class AppFrontBackEvent {
}
