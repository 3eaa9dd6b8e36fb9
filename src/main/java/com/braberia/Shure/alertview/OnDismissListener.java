/*
 * A callback with a single method that receives the dismissed object.
 */
package com.braberia.Shure.alertview;

/**
 * Called once an alert has left the screen.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
