/*
 * AlertView calls it with itself and the tapped button's position, before dismissing.
 */
package com.braberia.Shure.alertview;

/**
 * Called with the alert and the button's position: 0 is the first confirm or other button, -1 is
 * cancel.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
