/*
 * Runs the login screen: a WeChat button, an account dialog, links to bundled agreement pages, and
 * a protocol checkbox that gates both login routes. When the box is unchecked, a confirm dialog
 * ticks it and runs the chosen action half a second later. Account login goes from the dialog's
 * first item through postAccountLogin and attemptAccountLogin into loginWithAccount, guarded by
 * loggingIn and lastClickTime. WeChat login arrives either as user data from ShareSDK
 * authorization or as a code in an EventBus event. Every route posts to the server, saves the
 * token and member JSON to preferences, opens MainActivity and finishes.
 */
package com.braberia.Shure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson2.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.LoginAlertView;
import com.braberia.Shure.databinding.ActivityLoginBinding;
import com.braberia.Shure.event.WXLoginCancelEvent;
import com.braberia.Shure.event.WXLoginEvent;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MD5Utils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    public SVProgressHUD progressHud;
    public LoginAlertView alertView;
    /**
     * Holds the last code taken from a WXLoginEvent; loginWithWxCode reads this field, so it must
     * be set before that call.
     */
    public String wxCode;
    public ActivityLoginBinding binding;
    /**
     * Set by an accepted tap on the dialog's first item and cleared when attemptAccountLogin ends
     * or the tap's code throws; volatile makes each write visible to every thread.
     */
    public volatile boolean loggingIn = false;
    /**
     * Time in milliseconds of the last accepted tap, used for the one-second debounce.
     */
    public long lastClickTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressHud = new SVProgressHUD(LoginActivity.this);
        alertView = new LoginAlertView(getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // Ignore repeated taps within one second or while a login is running
                        long currentTime = System.currentTimeMillis();
                        // Example: an accepted tap at 10000 ms followed by one at 10600 gives 600
                        // < 1000, so it is dropped; a tap at 11200 passes if no login is running.
                        if (currentTime - lastClickTime < 1000 || loggingIn) {
                            break;
                        }
                        lastClickTime = currentTime;
                        loggingIn = true;

                        try {
                            // While the dialog is visible, the request waits for its dismissal:
                            // the dismiss listener starts it after the dialog has closed.
                            // Otherwise postAccountLogin runs at once.
                            if (alertView != null && alertView.isShowing()) {
                                alertView.setOnDismissListener(ignored -> onAlertCancelled(o));
                                alertView.dismiss();
                            } else {
                                postAccountLogin();
                            }
                        } catch (Exception e) {
                            // Clears the flag when dismissing or posting throws, so later taps are
                            // not blocked for good.
                            loggingIn = false;
                            e.printStackTrace();
                        }
                        break;
                }
            }

            // Clears loggingIn before queuing the login; attemptAccountLogin clears it again in
            // its finally block.
            private void onAlertCancelled(Object ignored) {
                loggingIn = false;
                postAccountLogin();
            }
        });

        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        bindClickListeners();
    }

    private void onWxLoginClicked(@SuppressWarnings("unused") View view) {
        wxLoginWithAgreement();
    }

    private void onAgreementClicked(@SuppressWarnings("unused") View view) {
        openLocalWeb("html/agreement.html", "服务协议");
    }

    private void onPrivacyClicked(@SuppressWarnings("unused") View view) {
        openLocalWeb("html/privacy.html", "隐私政策");
    }

    private void onAlertLoginClicked(@SuppressWarnings("unused") View view) {
        onAlertLoginClickedAction();
    }

    /**
     * Account login needs the protocol checkbox ticked; when it is unticked, the agreement dialog
     * ticks it and then opens the login dialog.
     */
    public final void onAlertLoginClickedAction() {
        if (!binding.checkProtocol.isChecked()) {
            showAgreementDialog(this::showLoginAlert);
        } else {
            showLoginAlert();
        }
    }

    private void showLoginAlert() {
        alertView.show();
    }

    private void onCloseClicked(@SuppressWarnings("unused") View view) {
        finish();
    }

    /**
     * Same gate as account login, but the confirmed action starts WeChat authorization.
     */
    public final void wxLoginWithAgreement() {
        if (!binding.checkProtocol.isChecked()) {
            showAgreementDialog(this::startWxLoginAfterAgreement);
        } else {
            authorizeWeChat();
        }
    }

    private void startWxLoginAfterAgreement() {
        authorizeWeChat();
    }

    /**
     * Skips the login when the activity is finishing or destroyed, and always clears loggingIn,
     * even when loginWithAccount returns early on a validation toast or throws.
     */
    private void attemptAccountLogin() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                loginWithAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loggingIn = false;
        }
    }

    /**
     * Checks that both inputs are non-blank and that the checkbox is ticked; each failure shows a
     * toast and returns before the progress hud appears. The account is sent as typed under acct,
     * and the password is sent as its MD5 hash under pwd.
     */
    public final void loginWithAccount() {
        if (MatchUtils.isBlank(alertView.getAccountInput().getText().toString())) {
            ToastUtils.showShort(getContext(), "账号不能为空");
            return;
        }
        if (MatchUtils.isBlank(alertView.getPasswordInput().getText().toString())) {
            ToastUtils.showShort(getContext(), "密码不能为空");
            return;
        }

        if (!binding.checkProtocol.isChecked()) {
            ToastUtils.showLong(getContext(), "请阅读并同意用户协议");
            return;
        }

        progressHud.showWithStatus("正在登录...");

        Map<String, String> map = new HashMap<>();
        map.put("acct", alertView.getAccountInput().getText().toString());
        map.put("pwd", MD5Utils.md5(alertView.getPasswordInput().getText().toString()));

        networkManager.post(new ResponseListener() {
            @Override
            public void onResponse(String errorMsg) {
                progressHud.dismiss();
                ToastUtils.showLong(LoginActivity.this.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> result) {
                super.onSuccess(result);
                // An empty result does nothing and leaves the hud showing. Because the token is
                // joined to an empty string, a missing token is stored as the text null.
                if (!MatchUtils.isEmptyMap(result)) {
                    progressHud.dismiss();
                    SPUtils.putPreference(LoginActivity.this.getContext(), "token", "" + result.get("token"));
                    // Member data is stored only when present, serialized back to a JSON string;
                    // the cast expects the parsed response to hold it as a fastjson2 JSONObject.
                    if (!MatchUtils.isBlankObject(result.get("member"))) {
                        JSONObject memberInfo = (JSONObject) result.get("member");
                        SPUtils.putPreference(LoginActivity.this.getContext(), "memberInfo", memberInfo.toJSONString());
                    }
                    // Finishing after starting MainActivity takes the login screen off the back
                    // stack.
                    startActivity(new Intent(LoginActivity.this.getContext(), MainActivity.class));
                    finish();
                }
            }
        }, getContext(), map, "login/acct");
    }

    /**
     * Starts ShareSDK's WeChat authorization with this activity as host. Only onComplete carries
     * the login forward; onError and onCancel just log and leave the screen as it is.
     */
    public final void authorizeWeChat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                KLog.a("==onComplete");
                platform.getDb().exportData();//返回数据table
                Platform pWeChat = ShareSDK.getPlatform(Wechat.NAME);

                pWeChat.getDb().get("unionid");

                // The platform's stored user data is exported as a JSON string and parsed into the
                // object that loginWithWxUserInfo reads for unionid, openid, nickname and icon.
                JSONObject userData = JSONObject.parseObject(pWeChat.getDb().exportData());

                loginWithWxUserInfo(userData);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                KLog.a("=====onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                KLog.a("=====onCancel");
            }
        });
        platform.authorize();
    }

    /**
     * Opens a bundled page in LocalWebActivity; path is relative to the assets folder and title
     * fills its header. The intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public final void openLocalWeb(String path, String title) {
        Intent intent = new Intent(getContext(), LocalWebActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Only position 0, the single button in the array, acts: it ticks the checkbox and runs action
     * 500 ms later on a Handler bound to the calling thread's looper. Any other position leaves
     * the box unticked and drops action.
     */
    public final void showAgreementDialog(Runnable action) {
        new AlertView("提示", "是否同意服务协议", "取消", null, new String[]{"同意"}, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    binding.checkProtocol.setChecked(true);
                    new Handler().postDelayed(action, 500);
                }
            }
        }).show();
    }

    /**
     * Queues attemptAccountLogin on the UI thread unless the activity is closing; the same check
     * runs again inside attemptAccountLogin when it executes.
     */
    public final void postAccountLogin() {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(this::attemptAccountLogin);
        }
    }

    public final void bindClickListeners() {
        binding.btnLogin.setOnClickListener(this::onWxLoginClicked);
        binding.btnAgreement.setOnClickListener(this::onAgreementClicked);
        binding.btnPrivacy.setOnClickListener(this::onPrivacyClicked);
        binding.btnAccount.setOnClickListener(this::onAlertLoginClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);
    }

    /**
     * EventBus delivers this on the main thread; a blank code hides the hud and shows a toast
     * instead of calling the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenWxLogin(WXLoginEvent event) {
        if (MatchUtils.isBlank(event.getCode())) {
            progressHud.dismiss();
            ToastUtils.showShort(getContext(), "微信登录code无效");
            return;
        }
        wxCode = event.getCode();
        loginWithWxCode();
    }

    /**
     * Cancellation only logs and hides the hud.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenWxCancelLogin(WXLoginCancelEvent event) {
        KLog.a("WXLoginCancelEvent");
        progressHud.dismiss();
    }

    /**
     * Posts wxCode to login/shureMp. Unlike account login, an error response shows a toast without
     * hiding the hud.
     */
    public final void loginWithWxCode() {
        Map<String, String> map = new HashMap<>();
        map.put("code", wxCode);
        networkManager.post(new ResponseListener() {
            @Override
            public void onResponse(String errorMsg) {
                ToastUtils.showLong(LoginActivity.this.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> result) {
                super.onSuccess(result);

                if (!MatchUtils.isEmptyMap(result)) {
                    progressHud.dismiss();
                    KLog.a("=======登录完成==========");
                    SPUtils.putPreference(LoginActivity.this.getContext(), "token", "" + result.get("token"));
                    if (!MatchUtils.isBlankObject(result.get("member"))) {
                        JSONObject memberInfo = (JSONObject) result.get("member");
                        SPUtils.putPreference(LoginActivity.this.getContext(), "memberInfo", memberInfo.toJSONString());
                    }
                    startActivity(new Intent(LoginActivity.this.getContext(), MainActivity.class));
                    finish();
                }
            }
        }, this, map, "login/shureMp");
    }

    /**
     * Posts the ShareSDK user fields to login/shureMpAuth, mapping unionid to wx_uid and icon to
     * wx_head_img. An empty map stops here with a toast, and this route never shows or hides the
     * hud.
     */
    public final void loginWithWxUserInfo(JSONObject userData) {
        if (MatchUtils.isEmptyMap(userData)) {
            ToastUtils.showShort(getContext(), "数据获取失败");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wx_uid", userData.getString("unionid"));
        map.put("wx_openid", userData.getString("openid"));
        map.put("wx_nickname", userData.getString("nickname"));
        map.put("wx_head_img", userData.getString("icon"));

        networkManager.post(new ResponseListener() {
            @Override
            public void onResponse(String errorMsg) {
                ToastUtils.showLong(LoginActivity.this.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> result) {
                super.onSuccess(result);

                if (!MatchUtils.isEmptyMap(result)) {
                    KLog.a("=======登录完成==========");
                    SPUtils.putPreference(LoginActivity.this.getContext(), "token", "" + result.get("token"));
                    if (!MatchUtils.isBlankObject(result.get("member"))) {
                        JSONObject memberInfo = (JSONObject) result.get("member");
                        SPUtils.putPreference(LoginActivity.this.getContext(), "memberInfo", memberInfo.toJSONString());
                    }
                    startActivity(new Intent(LoginActivity.this.getContext(), MainActivity.class));
                    finish();
                }
            }
        }, this, map, "login/shureMpAuth");
    }
}
