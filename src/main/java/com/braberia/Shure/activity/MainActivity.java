/*
 * Hosts a three-page bottom-tab shell whose pages live in a ViewPager2 with swiping disabled, so
 * the tab bar is the only way to change pages. On first launch a protocol dialog must be accepted
 * before initData runs. After that, onCreate calls initData directly, which shows the splash ad,
 * fetches app parameters (which then drive the update check) and fetches member info when a token
 * is stored. Tab taps and page changes keep the tab bar and pager in step, and any tab after the
 * first sends the user to login when no token is stored. EventBus events return to the first tab
 * on logout and replay the splash ad when the app switches between foreground and background.
 */
package com.braberia.Shure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson2.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.NewVersionAlertView;
import com.braberia.Shure.custom.ProtocalAlertView;
import com.braberia.Shure.databinding.ActivityMainBinding;
import com.braberia.Shure.entity.TabEntity;
import com.braberia.Shure.event.AppFrontBackEvent;
import com.braberia.Shure.event.LogoutEvent;
import com.braberia.Shure.event.ProtocalOKEvent;
import com.braberia.Shure.fragment.tab.HomeFragment;
import com.braberia.Shure.fragment.tab.MineFragment;
import com.braberia.Shure.fragment.tab.RankFragment;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;
import com.braberia.Shure.utils.AppStoreUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    private final String[] tabTitles = new String[]{
            "首页",
            "排行榜",
            "我的"
    };
    /**
     * Indexed in parallel with tabTitles: initView reads element i of each array, so all three
     * arrays must keep the same length and order.
     */
    private final int[] tabIcons = new int[]{R.mipmap.tab_icon_index, R.mipmap.tab_icon_rank, R.mipmap.tab_icon_mine};
    private final int[] tabSelectedIcons = new int[]{R.mipmap.tab_icon_index_hl, R.mipmap.tab_icon_rank_hl, R.mipmap.tab_icon_mine_hl};
    /**
     * Filled once in initView in tab order; a position means the same page here, in the tab arrays
     * and in the pager adapter.
     */
    private List<Fragment> fragments;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /*
     * 记录返回键上次被按下的时间，用来判断是否退出
     */
    private long lastExitTime;

    /**
     * Returns early until loadAppParams has stored an AppParam. A dialog appears only when
     * compareVersion(appVer, currVer) returns 1 and no preference keyed by that version string is
     * set yet. Both dialog buttons write that key, so each server version prompts at most once.
     */
    private void checkAppUpdate() {
        if (MatchUtils.isBlankObject(WemApplication.getInstance().getAppParam())) {
            return;
        }
        AppParam appParam = WemApplication.getInstance().getAppParam();
        String currVer = AppUtils.getVersionName(this);
        String appVer = appParam.getVersion();
        KLog.a("currVer:" + currVer + "appVer:" + appVer);
        KLog.a("updateUrl:" + AppUtils.compareVersion(appVer, currVer));
        if (AppUtils.compareVersion(appVer, currVer) == 1) {
            if (!(boolean) SPUtils.getPreference(getContext(), appVer, false)) {
                showNewVersionDialog(appVer);
            }
        }
    }

    /**
     * Called when the already selected tab is tapped again. Only LazyFragment pages are asked to
     * reload; other pages ignore the tap. The index comes from the tab bar, so it stays in range
     * as long as the tab count equals the page count.
     */
    private void refreshFragment(int index) {
        Fragment curFragment = fragments.get(index);
        if (curFragment instanceof LazyFragment) {
            ((LazyFragment) curFragment).reloadIfReady();
        }
    }

    /**
     * Tab 0 never needs login. For any other tab with a blank stored token, the tab bar is snapped
     * back to 0 and LoginActivity starts, while the pager stays where it was. Otherwise the pager
     * jumps without animation, and its onPageSelected callback then syncs the tab bar and notifies
     * the page.
     */
    private void selectTab(int position) {
        if (position > 0 && MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
            binding.tabLayout.setCurrentTab(0);
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * A missing isForeverVIP flag counts as false, so every user without it gets SplashADActivity
     * on top of this screen.
     */
    private void showSplashAd() {
        if (!(boolean) SPUtils.getPreference(getContext(), "isForeverVIP", false)) {
            startActivity(new Intent(this, SplashADActivity.class));
        }
    }

    /**
     * Sends the install channel to online/shureIndex. A non-blank string passed to onResponse is
     * shown as a long toast. On a non-empty payload, appParams is wrapped in AppParam and stored
     * on the application, and checkAppUpdate runs right away so it sees the new values.
     */
    private void loadAppParams() {

        Map<String, String> params = new HashMap<>();
        params.put("channel", AppUtils.getChannel(getContext()));
        networkManager.request(new ResponseListener() {
            @Override
            public void onResponse(String responseString) {
                if (!MatchUtils.isBlank(responseString)) {
                    ToastUtils.showLong(getContext(), responseString);
                }
            }

            @Override
            public void onSuccess(Map<?, ?> payload) {
                if (!MatchUtils.isEmptyMap(payload)) {
                    JSONObject appParamJSON = (JSONObject) payload.get("appParams");
                    AppParam appParam = new AppParam(appParamJSON, getContext());
                    WemApplication.getInstance().setAppParam(appParam);
                    checkAppUpdate();
                }
            }
        }, getContext(), params, "online/shureIndex");
    }

    /**
     * Reached from onCreate when the protocol was already accepted, or from the protocol dialog's
     * confirm button. The splash ad starts first, then both requests are sent; neither request
     * depends on the other.
     */
    private void initData() {
        showSplashAd();
        loadAppParams();
        loadMemberInfo();
    }

    /**
     * Skipped when no token is stored. The member from the payload is kept on the application, and
     * its JSON is cached under memberInfo only when the built Member is not blank. Unlike
     * loadAppParams, onResponse here shows its string without a blank check.
     */
    private void loadMemberInfo() {
        if (MatchUtils.isBlank(SPUtils.getString2(this, "token"))) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        networkManager.request(new ResponseListener() {
            @Override
            public void onResponse(String responseString) {
                ToastUtils.showLong(getContext(), responseString);
            }

            @Override
            public void onSuccess(Map<?, ?> payload) {
                if (!MatchUtils.isEmptyMap(payload)) {
                    JSONObject memberJSON = (JSONObject) payload.get("member");
                    Member member = new Member(memberJSON, getContext());
                    WemApplication.getInstance().setMember(member);
                    if (!MatchUtils.isBlankObject(member)) {
                        SPUtils.putPreference(getContext(), "memberInfo", memberJSON.toJSONString());
                    }
                }
            }
        }, getContext(), params, "member/shureIndex");

    }

    /**
     * Confirm posts ProtocalOKEvent and records isKnowProtocolTip so later launches skip the
     * dialog, then starts initData. Cancel finishes the activity, so the app cannot be used
     * without accepting.
     */
    private void showProtocolDialog() {
        new ProtocalAlertView(MainActivity.this, new ProtocalAlertView.OnInviteListener() {
            @Override
            public void onConfirm() {
                EventUtils.post(new ProtocalOKEvent());
                SPUtils.putPreference(getContext(), "isKnowProtocolTip", true);
                initData();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }).show();
    }

    /**
     * Both buttons set the preference keyed by appVer, so the prompt for that version never comes
     * back; confirm also opens the app's store page.
     */
    private void showNewVersionDialog(String appVer) {
        new NewVersionAlertView(getContext(), new NewVersionAlertView.OnNewVersionListener() {
            @Override
            public void onConfirm() {
                SPUtils.putPreference(getContext(), appVer, true);
                AppStoreUtils.openOwnAppDetail(getContext());
            }

            @Override
            public void onClose() {
                SPUtils.putPreference(getContext(), appVer, true);
            }

        }).show();
    }

    /**
     * Ignores positions outside the list, then asks a LazyFragment page to reload now that it is
     * the selected page.
     */
    private void notifyFragmentVisible(int position) {
        if (position >= 0 && position < fragments.size()) {
            Fragment currentFragment = fragments.get(position);
            if (currentFragment instanceof LazyFragment) {
                ((LazyFragment) currentFragment).reloadIfVisible();
            }
        }
    }

    /**
     * 前后台切换时的 EventBus 回调，已同意协议则展示开屏广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appFontBack(AppFrontBackEvent appFrontBackEvent) {
        // Gated on isKnowProtocolTip so no ad appears before the protocol is accepted;
        // showSplashAd still applies its own VIP check.
        if ((boolean) SPUtils.getPreference(this, "isKnowProtocolTip", false)) {
            showSplashAd();
        }
    }

    private void initView() {

        // Pages are created once here and createFragment hands them out by position, so the
        // adapter returns these same instances.
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(RankFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

        });
        // Keeps one neighbouring page alive on each side. With swiping off, page changes come only
        // from selectTab and logoutCallback.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setUserInputEnabled(false);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        // Builds one tab per title, passing the selected and normal icons from the same index.
        for (int i = 0; i < tabTitles.length; i++) {
            TabEntity entity = new TabEntity(tabTitles[i], tabSelectedIcons[i], tabIcons[i]);
            tabEntities.add(entity);
        }
        binding.tabLayout.setTabData(tabEntities);

        // Runs on every page change, including those from selectTab and logoutCallback. It moves
        // the tab indicator to match and lets a LazyFragment page reload.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
                notifyFragmentVisible(position);
            }
        });

        // A tap on another tab goes through selectTab's login gate, while a tap on the current tab
        // reloads that page instead.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                refreshFragment(position);
            }
        });
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * 生命周期回调
     * ----------------------------------------------------------------------------------------------
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutCallback(LogoutEvent logoutEvent) {
        // Returns both the tab bar and the pager to the first page, the only one reachable without
        // a token.
        binding.tabLayout.setCurrentTab(0);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();

        // isKnowProtocolTip defaults to false, so a fresh install always sees the protocol dialog
        // before any data loads.
        if (!(boolean) SPUtils.getPreference(MainActivity.this, "isKnowProtocolTip", false)) {
            showProtocolDialog();
        } else {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageChangeCallback != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        binding = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                /*
                 * 如果两次按键时间间隔大于2秒，则不退出
                 */
                if (System.currentTimeMillis() - lastExitTime > 2 * 1000) {
                    // lastExitTime starts at 0, so the first press always shows the tip. For
                    // example, a second press 1500 ms later closes the whole task with
                    // finishAffinity, while one 2500 ms later only shows the tip again and
                    // restarts the two-second window.
                    ToastUtils.showShortResId(MainActivity.this, R.string.exit_tips);
                    // 将系统当前的时间赋值给lastExitTime
                    lastExitTime = System.currentTimeMillis();
                } else {
                    finishAffinity();
                }
                // Back is always consumed here, so the default back handling never runs on this
                // screen.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
