package com.braberia.Shure.base;

import android.view.View;

/**
 * Closes the bound activity on click. activity must be set before the first click.
 */
class BaseActivity$2 implements View.OnClickListener{

    public BaseActivity activity;
    @Override
    public void onClick(View view) {
       activity.finish();
    }
}
