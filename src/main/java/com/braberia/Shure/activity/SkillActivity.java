/*
 * Shows the static skill screen layout and does nothing else.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;

public class SkillActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
    }
}
