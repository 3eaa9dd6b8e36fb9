/*
 * Sets the owner alert's bottom margin to 200 while its input method is active and the watched
 * view has focus, otherwise to 0.
 */
package com.braberia.Shure.custom;

import android.view.View;

class CDKeyInputFocusListener implements View.OnFocusChangeListener{

    public CDKeyInputAlertView owner;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean active = owner.inputMethodManager.isActive();
        owner.setMarginBottom(active && hasFocus ? 200 : 0);
        System.out.println(active);
    }
}
