/*
 * Shows the signed-in member's profile and lets the user earn free uses: sharing to WeChat chat or
 * WeChat Moments adds one each, once per day, and a fully watched reward ad adds two. The running
 * total is kept through SPUtils under "freeTimes". Each day's share state is a JSON object stored
 * under the current date string, with boolean "wx" and "timeline" flags. onCreate seeds that day's
 * object before loadData reads it, and every completed share writes its flag back, bumps the
 * counter, then calls loadData so the two task buttons show the new state. Reward ads never touch
 * the daily object, so they can be repeated.
 */
package com.braberia.Shure.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mob.MobSDK;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.ttad.TTAdRewardUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SignActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    /**
     * Shows the stored free-use count; every path that changes "freeTimes" rewrites this text
     * directly instead of reading it back from storage.
     */
    @BindView(R.id.tvFreeTimes)
    TextView tvFreeTimes;
    @BindView(R.id.btnAD)
    Button btnAD;
    @BindView(R.id.btnWX)
    Button btnWX;
    @BindView(R.id.btnWXTimeLine)
    Button btnWXTimeLine;
    @BindView(R.id.ivCover)
    QMUIRadiusImageView ivCover;
    @BindView(R.id.ivVIPBg)
    ImageView ivVIPBg;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.ivVIPTag)
    ImageView ivVIPTag;
    @BindView(R.id.tvVIPDate)
    TextView tvVIPDate;


    /**
     * One ButterKnife handler for all four buttons, picking the action by view id; the binding
     * class forwards each click here through a debouncing listener.
     */
    @OnClick({R.id.btnClose, R.id.btnAD, R.id.btnWX, R.id.btnWXTimeLine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnAD:
                watchRewardAd();
                break;
            case R.id.btnWX:
                shareToWechat();
                break;
            case R.id.btnWXTimeLine:
                shareToTimeline();
                break;
        }
    }


    // 初始化每日分享记录
    private void initDailyRecord() {
        // The date string doubles as the storage key, so a new day's key is absent until this
        // method or a share writes it.
        String currentDate = DateUtils.getCurrentDate();
        // The record is only created when missing, so reopening the screen on the same day keeps
        // flags already earned.
        if (!SPUtils.contains(getContext(), currentDate)) {
            // 如果是新的一天，设置所有分享标记为false
            Logger.d("----------1111");
            // An empty object means no task done today; readers treat a missing "wx" or "timeline"
            // key as false.
            JSONObject jsonObject = new JSONObject();
            SPUtils.put(getContext(), currentDate, jsonObject.toJSONString());
        } else {
            Logger.d("----------2222");
        }
    }


    /**
     * Builds a OnekeyShare card that points at the configured update URL and shows it; a null
     * platformName skips setPlatform, so the share UI lets the user pick.
     */
    private void share(String platformName, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // Without app parameters there is no URL to share, so nothing is shown and the listener is
        // never called, meaning no reward is granted.
        if (MatchUtils.isEmpty(appParam)) {
            return;
        }
        String updateUrl = appParam.getUpdateUrl();
        oks.setTitle("舒尔特方格");
        oks.setTitleUrl(updateUrl);
        oks.setText("科学的注意力训练方法");

        oks.setImageUrl("https://assets.example/image/icon.png");

        oks.setUrl(updateUrl);

        oks.setCallback(listener);
        // The listener receives the outcome; rewards are applied only in onComplete, so errors and
        // cancellations leave all state unchanged.
        oks.show(MobSDK.getContext());
    }


    /**
     * Refuses a second Moments reward on the same day, otherwise shares and, on completion,
     * records the flag and grants one free use.
     */
    private void shareToTimeline() {
        String date = DateUtils.getCurrentDate();
        JSONObject jsonObject = JSON.parseObject(SPUtils.get(getContext(), date, "") + "");
        // A missing key counts as not shared; for example the "{}" written by initDailyRecord
        // yields false.
        boolean share = MatchUtils.isEmpty(jsonObject.get("timeline")) ? false : jsonObject.getBoolean("timeline");
        if (share) {
            ToastUtils.showShort(getContext(), "今天已经领取过了，您可以看视频领次数");
            return;
        }
        share(WechatMoments.NAME, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Re-reads the stored object instead of reusing jsonObject, so a "wx" flag written
                // since the check survives; the date captured at click time is reused here.
                JSONObject object = JSON.parseObject(SPUtils.get(SignActivity.this.getContext(), date, "") + "");
                object.put("timeline", true);
                SPUtils.put(SignActivity.this.getContext(), date, object.toJSONString());

                // Adds one to the stored value, defaulting to 0; for example a stored 3 becomes 4.
                int freeTimes = (int) SPUtils.get(SignActivity.this.getContext(), "freeTimes", 0) + 1;
                SPUtils.put(SignActivity.this.getContext(), "freeTimes", freeTimes);
                //更新数据
                tvFreeTimes.setText("当前免费次数：" + freeTimes + "次");
                // Refreshes the task buttons so Moments now shows as done.
                loadData();

                QMUITipDialog tipDialog = new QMUITipDialog.Builder(SignActivity.this.getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("恭喜您获得1次免费次数")
                        .create();
                tipDialog.show();
                // The success tip closes itself after 1500 ms.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                tipDialog.dismiss();
                            }
                        }, 1500);

                MobclickAgent.onEvent(SignActivity.this.getContext(), "TaskWXTimeLine", AppUtils.getChannel(SignActivity.this.getContext()));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }


    /**
     * Same flow as shareToTimeline for WeChat chat, using the "wx" flag, with the share started
     * inside a runOnUiThread block.
     */
    private void shareToWechat() {
        String currentDate = DateUtils.getCurrentDate();
        JSONObject jsonObject = JSON.parseObject(SPUtils.get(getContext(), currentDate, "") + "");
        boolean share = MatchUtils.isEmpty(jsonObject.get("wx")) ? false : jsonObject.getBoolean("wx");
        if (share) {
            ToastUtils.showShort(getContext(), "今天已经领取过了，您可以看视频领次数");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                share(Wechat.NAME, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Unlike the Moments path, the date is read again on completion, so a
                        // share finished after the day changes is recorded under the new date.
                        String date = DateUtils.getCurrentDate();
                        JSONObject object = JSON.parseObject(SPUtils.get(SignActivity.this.getContext(), date, "") + "");
                        object.put("wx", true);
                        SPUtils.put(SignActivity.this.getContext(), date, object.toJSONString());

                        int freeTimes = (int) SPUtils.get(SignActivity.this.getContext(), "freeTimes", 0) + 1;
                        SPUtils.put(SignActivity.this.getContext(), "freeTimes", freeTimes);
                        //更新数据
                        tvFreeTimes.setText("当前免费次数：" + freeTimes + "次");
                        loadData();

                        QMUITipDialog tipDialog = new QMUITipDialog.Builder(SignActivity.this.getContext())
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                .setTipWord("恭喜您获得1次免费次数")
                                .create();
                        tipDialog.show();
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        tipDialog.dismiss();
                                    }
                                }, 1500);
                        // Reports the finished task to the analytics service, tagged with the
                        // install channel.
                        MobclickAgent.onEvent(SignActivity.this.getContext(), "TaskWX", AppUtils.getChannel(SignActivity.this.getContext()));
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }
        });
    }


    /**
     * Loads a reward ad through TTAdRewardUtils; the callback reports whether the view counted,
     * and only a valid result adds free uses.
     */
    private void watchRewardAd() {
        TTAdRewardUtils rewardAdHelper = new TTAdRewardUtils();
        rewardAdHelper.loadRewardAd(getContext(), new TTAdRewardUtils.OnTTAdNativeListener() {
            @Override
            public void onResult(Boolean isValid) {
                QMUITipDialog tipDialog = null;
                if (isValid) {
                    // Adds two to the stored count, for example 5 becomes 7; the daily record is
                    // not touched, so this path has no per-day limit.
                    int freeTimes = (int) SPUtils.get(SignActivity.this.getContext(), "freeTimes", 0) + 2;
                    SPUtils.put(SignActivity.this.getContext(), "freeTimes", freeTimes);
                    //更新数据
                    tvFreeTimes.setText("当前免费次数：" + freeTimes + "次");
                    tipDialog = new QMUITipDialog.Builder(SignActivity.this.getContext())
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                            .setTipWord("恭喜您获得2次免费次数")
                            .create();
                    tipDialog.show();

                    MobclickAgent.onEvent(SignActivity.this.getContext(), "TaskADDone", AppUtils.getChannel(SignActivity.this.getContext()));
                } else {
                    tipDialog = new QMUITipDialog.Builder(SignActivity.this.getContext())
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                            .setTipWord("完整看完不跳过才有奖励哦")
                            .create();
                    tipDialog.show();
                    MobclickAgent.onEvent(SignActivity.this.getContext(), "TaskADCancel", AppUtils.getChannel(SignActivity.this.getContext()));
                }
                // Copied into an effectively final local so the delayed Runnable can capture
                // whichever dialog was shown.
                QMUITipDialog finalTipDialog = tipDialog;
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                finalTipDialog.dismiss();
                            }
                        }, 1500);

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding has to happen before any of the view fields below are used.
        ButterKnife.bind(this);

        new com.bigkoo.svprogresshud.SVProgressHUD(this);

        Member member = WemApplication.getInstance().getMember();
        // With no member, the profile views keep their layout defaults, but the free-use count and
        // task buttons are still filled in.
        if (!MatchUtils.isEmpty(member)) {
            ImageLoader.getInstance().displayImage(member.getIcon(), ivCover);
            if (member.isVIP()) {
                ivVIPBg.setVisibility(View.VISIBLE);
                ivVIPTag.setVisibility(View.VISIBLE);
            } else {
                ivVIPTag.setVisibility(View.GONE);
                ivVIPBg.setVisibility(View.GONE);
            }
            tvNickname.setText(member.getNickName());
            tvID.setText("ID:" + member.getID());

            if (member.isForeverVIP()) {
                tvVIPDate.setText("永久会员");
            } else {
                if (member.isVIP()) {
                    // Shows only the first 10 characters of the expiry value, and only when it is
                    // longer than 10; a VIP with a missing or shorter value keeps the text from
                    // the layout.
                    if (!MatchUtils.isEmpty(member.getVipValidDate()) && member.getVipValidDate().length() > 10) {
                        tvVIPDate.setText("普通会员 " + member.getVipValidDate().substring(0, 10) + "到期");
                    }
                } else {
                    tvVIPDate.setText("普通用户");
                }
            }
        }

        // The cast expects an integer to be stored; on first launch the default 0 is used.
        int freeTimes = (int) SPUtils.get(getContext(), "freeTimes", 0);
        tvFreeTimes.setText("当前免费次数：" + freeTimes + "次");

        // Has to run before loadData, which parses today's record and needs it to exist.
        initDailyRecord();

        loadData();

        initView();
    }


    private void initView() {
        // 状态栏占位高度
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the placeholder view to the system status bar height, so the content below starts
        // under the bar.
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }


    /**
     * Reads today's flags and marks each task button as selected, with a done or to-do label;
     * missing flags read as false.
     */
    private void loadData() {
        String currentDate = DateUtils.getCurrentDate();
        JSONObject jsonObject = JSON.parseObject(SPUtils.get(getContext(), currentDate, "") + "");
        boolean wx = MatchUtils.isEmpty(jsonObject.get("wx")) ? false : jsonObject.getBoolean("wx");
        boolean timeline = MatchUtils.isEmpty(jsonObject.get("timeline")) ? false : jsonObject.getBoolean("timeline");
        btnWX.setSelected(wx);
        if (wx) {
            btnWX.setText("已完成");
        } else {
            btnWX.setText("去完成");
        }
        btnWXTimeLine.setSelected(timeline);
        if (timeline) {
            btnWXTimeLine.setText("已完成");
        } else {
            btnWXTimeLine.setText("去完成");
        }
    }
}
