/*
 * Provides a common activity base. onCreate makes the status bar translucent with light-mode
 * icons, registers the instance with EventUtils, fetches the WemNetworkManager singleton, reads
 * the saved isKnowProtocolTip flag and locks portrait orientation. onDestroy undoes the EventUtils
 * registration, unregisters broadcastReceiver when one is stored and calls networkManager.init, so
 * it relies on onCreate having run. The saved flag decides whether onResume and onPause report to
 * MobclickAgent. The nested listeners hold a BaseActivity in a public field that must be assigned
 * before they fire.
 */
package com.braberia.Shure.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity{
    public WemNetworkManager networkManager;
    public OnRetryListener retryListener;
    public BaseActivityBroadReceiver broadcastReceiver;
    /**
     * Finishes the activity stored in its field when the received intent carries an int extra
     * closeAll equal to 1. A missing extra reads as 0 and is ignored. The activity field has to be
     * set before an intent arrives.
     */
    public class BaseActivityBroadReceiver extends BroadcastReceiver {
        public BaseActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            final int value = intent.getIntExtra("closeAll", 0);
            if (value == 1) {
                activity.finish();
            }
        }
    }

    public static OnRetryListener getRetryListener(BaseActivity activity) {
        return activity.retryListener;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Only a receiver kept in broadcastReceiver is unregistered here, so a subclass that
        // registers one should store it in that field.
        if(broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        EventUtils.unregister(this);
        networkManager.init(this);
    }

    public final Context getContext(){
        return this;
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        /**
         * 绑定eventbus
         */
        EventUtils.register(this);

        networkManager  = WemNetworkManager.getInstance();

        // Read once per creation with FALSE as the default, so a change to the saved value only
        // affects activities created afterwards.
        knowProtocolTip = (Boolean) SPUtils.getPreference(this,"isKnowProtocolTip",Boolean.FALSE);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * With an Object parameter, EventBus's default event inheritance also delivers every posted
     * event here, where it is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Object object) {
        // 空的方法，防止eventbus报找不到onEmptyEvent的错
    }

    public boolean knowProtocolTip;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press (repeat count 0) finishes with RESULT_CANCELED and
        // an empty intent, so holding the key does not call finish again. Every key, back
        // included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();

        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session calls happen only when knowProtocolTip was true at creation, and
        // onResume checks the same flag, so the calls stay paired.
        if(knowProtocolTip){
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(knowProtocolTip){
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 添加右划关闭的切换效果
     */
    public final void startActivityWithSlide(Intent intent) {
        // overridePendingTransition has to follow startActivity directly to apply to this
        // transition.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public interface OnRetryListener{
        void onRetry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The toolbar home button is routed through onBackPressed, and true is returned to
            // mark it handled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    static class NoOpLoadingAndRetryListener extends OnLoadingAndRetryListener {
    }

    static class FinishOnClickListener implements View.OnClickListener{

        public BaseActivity activity;
        @Override
        public void onClick(View view) {
           activity.finish();
        }
    }

    static class RetryOnClickListener implements View.OnClickListener{
        public BaseActivity activity;
        @Override
        public void onClick(View v) {
            // Looks the handler up on each click, so a listener assigned after the view was bound
            // is still used. Without one, a short toast is shown instead.
            if(BaseActivity.getRetryListener(activity) != null){
                BaseActivity.getRetryListener(activity).onRetry();
            }else{
                ToastUtils.showShort(activity.getContext(),"请绑定重试事件");
            }
        }
    }
}
