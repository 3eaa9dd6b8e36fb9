/*
 * Shows the static intro layout and adds no behaviour beyond BaseActivity and setting the content
 * view.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;

public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }
}
