/*
 * Shows a daily task screen with three tasks (watch a rewarded ad, share to WeChat friends, share
 * to WeChat Moments) and a button that claims a membership reward once all three are done. Today's
 * progress is stored through SPUtils under a key equal to the current date, as a JSON string with
 * optional adCount, wx and timeline fields. Each task callback rewrites that entry and calls
 * loadData, which rebuilds the whole list from it. onCreate must run setupRecyclerView before
 * loadData, because loadData writes into signAdapter. The reward button posts to task/reward and
 * redraws the VIP badges from the member that comes back.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.ttad.TTAdRewardUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员签到
 */
public class Sign2Activity extends BaseActivity {

    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.ivCover)
    CircleImageView ivCover;
    @BindView(R.id.ivVIPBg)
    ImageView ivVIPBg;
    @BindView(R.id.ivVIPTag)
    ImageView ivVIPTag;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnReward)
    Button btnReward;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Created in setupRecyclerView and null until then, so loadData must not run before it.
     */
    private BaseRecyclerAdapter<JSONObject> signAdapter;

    /**
     * Titles and icons are parallel arrays indexed by task position: 0 is the ad, 1 is WeChat
     * friends and 2 is Moments. bindItem chooses each click handler by this position and loadData
     * builds its isDone flags in the same order, so reordering any one of these breaks the match.
     */
    private String[] menuTitles = {"完整观看广告视频", "分享微信好友", "分享朋友圈"};
    private int[] menuIcons = {R.mipmap.ic_ad, R.mipmap.ic_weixin,
            R.mipmap.ic_wxtimeline};

    /**
     * Ad views needed to finish task 0. loadData marks the task done when adCount >= this value,
     * and the row's counter divides by it, so adCount 0 shows "0/1".
     */
    private int maxAdCount = 1;

    /**
     * Single handler for both bound buttons; the binding class routes their clicks here through
     * debouncing listeners.
     */
    @OnClick({R.id.btnClose, R.id.btnReward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnReward:
                claimReward();
                break;
        }
    }

    /**
     * 领取会员奖励
     */
    private void claimReward() {
        // Checks locally first, so while tasks are unfinished the server is never contacted.
        if (!AppUtils.checkSignSuccess(getContext())) {
            ToastUtils.showShort(getContext(), "您还有任务没有完成");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The only parameter is the current time in milliseconds, sent as its decimal string.
        params.put("timeStamp", new Date().getTime() + "");
        networkManager.post(new ResponseListener() {
            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                // An empty response map is ignored silently, with no UI change and no alert.
                if (!MatchUtils.isEmpty(map)) {
                    // 更新用户资料
                    Member member = new Member((JSONObject) map.get("member"), getContext());
                    // Replaces the application-wide member, so other screens see the new VIP
                    // state.
                    WemApplication.getInstance().setMember(member);
                    if (member.isVIP()) {
                        ivVIPBg.setVisibility(View.VISIBLE);
                        ivVIPTag.setVisibility(View.VISIBLE);
                    } else {
                        ivVIPTag.setVisibility(View.GONE);
                        ivVIPBg.setVisibility(View.GONE);
                    }
                    tvID.setText("您已获得会员天数奖励");
                    btnReward.setText("已领取");
                    // Unselected marks the button as already claimed and selected marks it as
                    // claimable, the same convention onCreate uses.
                    btnReward.setSelected(false);

                    // Concatenation with an empty string turns a missing reward into the text
                    // "null" instead of throwing.
                    String reward = map.get("reward") + "";
                    String tips = "恭喜您获得" + reward + "天会员奖励";
                    new AlertView("提示", tips,
                            null, null,
                            new String[]{"确定"},
                            getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                        // The confirm button needs no extra action here.
                        @Override
                        public void onItemClick(Object item, int position) {

                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                // The network layer's message is shown as is, and the button and header keep their
                // current state.
                ToastUtils.showLong(getContext(), failureMsg);
            }
        }, this, params, "task/reward");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign2);
        // Must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        // 加载提示框
        new SVProgressHUD(this);

        Member member = WemApplication.getInstance().getMember();
        // With no cached member, the header texts and button keep their layout defaults, but the
        // task list is still built.
        if (!MatchUtils.isEmpty(member)) {
            // 显示头像
            ImageLoader.getInstance().displayImage(member.getIcon(), ivCover);
            if (member.isVIP()) {
                ivVIPBg.setVisibility(View.VISIBLE);
                ivVIPTag.setVisibility(View.VISIBLE);
            } else {
                ivVIPTag.setVisibility(View.GONE);
                ivVIPBg.setVisibility(View.GONE);
            }

            // Picks one of three header states: tasks unfinished, tasks done but reward unclaimed
            // (isRewardTask false), or tasks done and reward claimed.
            if (AppUtils.checkSignSuccess(getContext())) {
                tvNickname.setText("恭喜您已完成全部任务");

                if (member.isRewardTask()) {
                    tvID.setText("您已获得会员天数奖励");
                    btnReward.setText("已领取");
                    btnReward.setSelected(false);
                } else {
                    tvID.setText("您有会员奖励待领取");
                    btnReward.setText("领取奖励");
                    btnReward.setSelected(true);
                }
            } else {
                tvNickname.setText("您还有任务未完成");
                tvID.setText("完成以下任务可领取会员");
                btnReward.setText("领取奖励");
                btnReward.setSelected(true);
            }
        }

        // Order matters: the adapter must exist before loadData fills it.
        setupRecyclerView();
        loadData();
        initView();
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // Items added without their own layout params get full width and wrapped height.
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        recyclerView.addItemDecoration(new SpacesItemDecoration(
                DensityUtils.dp2px(this, 10)));

        // Starts with no data; loadData supplies the list.
        signAdapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recycler_sign_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position,
                                 JSONObject item) {
                ImageView imageView = holder.getImageView(R.id.ivTag);
                // icon holds a drawable resource id copied from menuIcons, stored as an integer in
                // the item JSON.
                imageView.setImageResource(item.getInteger("icon"));
                holder.setText2(R.id.tvTitle, item.getString("title"));
                final Button button = (Button) holder.getView(R.id.btnOK);
                boolean isDone = item.getBoolean("isDone");
                button.setSelected(isDone);
                if (isDone) {
                    button.setText("已完成");
                } else {
                    // Only the ad row shows a counter; with adCount 0 and maxAdCount 1 the label
                    // ends in "0/1".
                    if (position == 0) {
                        button.setText("去完成" + item.getInteger("adCount") + "/" + maxAdCount);
                    } else {
                        button.setText("去完成");
                    }
                }
                // A new listener is set on every bind, so a recycled button never keeps another
                // row's handler. The position it uses is the one captured when the row was bound.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            TTAdRewardUtils rewardAdHelper = new TTAdRewardUtils();
                            rewardAdHelper.loadRewardAd(getContext(), new TTAdRewardUtils.OnTTAdNativeListener() {
                                @Override
                                public void onResult(Boolean result) {
                                    // Only a true result counts. It raises today's adCount by one
                                    // and rebuilds the list; any other result just logs a cancel
                                    // event and leaves progress unchanged.
                                    if (result) {
                                        String date = DateUtils.getCurrentDate();
                                        // Today's entry is read again before writing, so the other
                                        // task flags stored in the same JSON are kept.
                                        JSONObject object = JSON.parseObject(SPUtils.get(getContext(), date, "") + "");
                                        int adCount = 0;
                                        if (!MatchUtils.isEmpty(object.get("adCount"))) {
                                            adCount = object.getInteger("adCount");
                                        }
                                        adCount++;
                                        object.put("adCount", adCount);
                                        SPUtils.put(getContext(), date, object.toJSONString());
                                        loadData();
                                        MobclickAgent.onEvent(getContext(), "TaskADDone", AppUtils.getChannel(getContext()));
                                    } else {
                                        MobclickAgent.onEvent(getContext(), "TaskADCancel", AppUtils.getChannel(getContext()));
                                    }
                                }
                            });
                        } else if (position == 1) {
                            // This share is posted to the main thread, while the Moments branch
                            // below calls shareToPlatform directly.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareToPlatform(Wechat.NAME, new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            // Only a completed share sets wx to true. onError and
                                            // onCancel store nothing, so the row stays open and
                                            // can be tried again.
                                            String date = DateUtils.getCurrentDate();
                                            JSONObject object = JSON.parseObject(SPUtils.get(getContext(), date, "") + "");
                                            object.put("wx", true);
                                            SPUtils.put(getContext(), date, object.toJSONString());
                                            loadData();
                                            MobclickAgent.onEvent(getContext(), "TaskWX", AppUtils.getChannel(getContext()));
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
                        } else if (position == 2) {
                            shareToPlatform(WechatMoments.NAME, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    String date = DateUtils.getCurrentDate();
                                    JSONObject object = JSON.parseObject(SPUtils.get(getContext(), date, "") + "");
                                    // Same read-modify-write as the WeChat branch, but it sets the
                                    // timeline flag that loadData reads for row 2.
                                    object.put("timeline", true);
                                    SPUtils.put(getContext(), date, object.toJSONString());
                                    loadData();
                                    MobclickAgent.onEvent(getContext(), "TaskWXTimeLine", AppUtils.getChannel(getContext()));
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                        }
                    }
                });
            }

        };

        recyclerView.setAdapter(signAdapter);
    }

    /**
     * 微信分享
     */
    private void shareToPlatform(String platform, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // Without app parameters nothing is shown and the listener is never called, so the task
        // stays incomplete.
        if (MatchUtils.isEmpty(appParam)) {
            return;
        }
        // The same URL is used as the title link and as the shared page.
        String url = appParam.getUpdateUrl();
        oks.setTitle("舒尔特方格");
        oks.setTitleUrl(url);

        oks.setText("科学的注意力训练方法");
        oks.setImageUrl("https://images.example/image/icon.png");
        oks.setUrl(url);
        oks.setCallback(listener);
        // Shown with the MobSDK context, not with this activity.
        oks.show(MobSDK.getContext());
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        // Sizes the placeholder view to the system status bar height so the content below it
        // starts under the bar.
        lp.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        List<JSONObject> mData = new ArrayList<JSONObject>();
        // 获取当前日期
        String date = DateUtils.getCurrentDate();
        // The key is the current date, so each new day starts with no entry and every task undone.
        // A null parse result is replaced by an empty object for the same effect.
        JSONObject object = JSON.parseObject(SPUtils.get(getContext(), date, "") + "");
        if (object == null) {
            object = new JSONObject();
        }
        int adCount = 0;
        // Each absent field defaults to 0 or false; the isEmpty checks run before any unboxing.
        if (!MatchUtils.isEmpty(object.get("adCount"))) {
            adCount = object.getInteger("adCount");
        }
        boolean wx = false;
        if (!MatchUtils.isEmpty(object.get("wx"))) {
            wx = object.getBoolean("wx");
        }
        boolean timeline = false;
        if (!MatchUtils.isEmpty(object.get("timeline"))) {
            timeline = object.getBoolean("timeline");
        }
        // For example, adCount 1, wx true and no timeline field, with maxAdCount 1, gives {true,
        // true, false}.
        boolean[] isDone = {adCount >= maxAdCount, wx, timeline};
        for (int i = 0; i < menuTitles.length; i++) {
            JSONObject item = new JSONObject();
            item.put("title", menuTitles[i]);
            item.put("icon", menuIcons[i]);
            // Only the ad row carries adCount, which bindItem reads for position 0.
            if (i == 0) {
                item.put("adCount", adCount);
            }
            item.put("isDone", isDone[i]);
            mData.add(item);
        }
        // Replaces the whole list each time, and callers run this after every stored change.
        signAdapter.setData(mData);
    }
}
