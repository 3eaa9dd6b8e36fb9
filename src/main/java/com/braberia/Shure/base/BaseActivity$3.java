package com.braberia.Shure.base;

import android.view.View;

import com.braberia.Shure.utils.ToastUtils;

class BaseActivity$3 implements View.OnClickListener{
    public BaseActivity activity;
    @Override
    public void onClick(View v) {
        // Runs the activity's retry listener when one is set. Otherwise a toast asks for a retry
        // action to be bound.
        if(BaseActivity.getRetryListener(activity) != null){
            BaseActivity.getRetryListener(activity).onRetry();
        }else{
            ToastUtils.showShort(activity.getContext(),"请绑定重试事件");
        }
    }
}
