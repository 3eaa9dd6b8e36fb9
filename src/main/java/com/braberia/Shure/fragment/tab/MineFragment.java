/*
 * Builds the Mine tab and fills it from the current member. onCreateViewLazy sizes the status bar
 * spacer, shows the version name and wires the buttons. onLazyLoad, which onReload repeats, fills
 * the nickname, id, avatar and VIP state. The member comes from WemApplication, and if that is
 * empty, from the JSON stored under memberInfo. Logout and consent withdrawal clear SPUtils keys;
 * logout also clears the application's member and posts LogoutEvent so other screens can react.
 */
package com.braberia.Shure.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.IntroActivity;
import com.braberia.Shure.activity.LocalWebActivity;
import com.braberia.Shure.activity.mime.UseSetActivity;
import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.NewVersionAlertView;
import com.braberia.Shure.custom.RevokeAlertView;
import com.braberia.Shure.databinding.FragmentMineBinding;
import com.braberia.Shure.event.LogoutEvent;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;
import com.braberia.Shure.utils.AppStoreUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.ClipboardUtil;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The Mine tab: the member and the app's settings. btnExit, btnQQ and btnFeedback have no handler:
 * no code of the app says what they do.
 */
public class MineFragment extends LazyFragment {

    /**
     * Null outside the interval between onCreateViewLazy and onViewDestroyedLazy.
     */
    private FragmentMineBinding binding;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Makes the spacer exactly as tall as the status bar, so the content starts below it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        binding.tvVersion.setText(AppUtils.getVersionName(getContext()));
        // Both local pages open through openLocalWeb, which passes the asset path and the screen
        // title as the extras path and title.
        binding.btnAgreement.setOnClickListener(v -> openLocalWeb("html/agreement.html", "服务协议"));
        binding.btnPrivacy.setOnClickListener(v -> openLocalWeb("html/privacy.html", "隐私政策"));
        binding.btnUseSet.setOnClickListener(v -> startActivity(new Intent(getContext(), UseSetActivity.class)));
        binding.btnIntro.setOnClickListener(v -> startActivity(new Intent(getContext(), IntroActivity.class)));
        binding.btnMarket.setOnClickListener(v -> AppStoreUtils.openOwnAppDetail(getContext()));
        binding.btnShare.setOnClickListener(v -> share());
        binding.btnKefu.setOnClickListener(v -> contactService());
        binding.btnVersion.setOnClickListener(v -> checkVersion());
        // revokeConsent is handed to the dialog as its callback; the click itself changes nothing.
        binding.btnAuth.setOnClickListener(v -> new RevokeAlertView(getActivity(), this::revokeConsent).show());
        binding.btnLogout.setOnClickListener(v -> logout());
    }

    @Override
    public void onLazyLoad() {
        Member member = WemApplication.getInstance().getMember();
        // Read every time, but used only when the application holds no member.
        String memberInfo = SPUtils.getString2(getContext(), "memberInfo");
        if (member == null && !MatchUtils.isBlank(memberInfo)) {
            // The member parsed here is not stored back into WemApplication, so every load parses
            // the JSON again.
            member = new Member(JSONObject.parseObject(memberInfo), getContext());
        }
        // With neither source available, the views keep what the layout or an earlier load showed.
        if (member == null) {
            return;
        }
        binding.tvNickname.setText(member.getNickName());
        binding.tvID.setText("ID: " + member.getID());
        // Tied to the fragment's lifecycle; default_avatar shows while loading and again if the
        // load fails.
        Glide.with(this).load(member.getIcon()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(binding.ivCover);
        // A forever VIP counts as VIP even when isVIP is false.
        boolean vip = member.isVIP() || member.isForeverVIP();
        binding.ivVIPBg.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.ivVIPTag.setVisibility(vip ? View.VISIBLE : View.GONE);
        // Forever is checked first, so a member who is both shows the forever text instead of an
        // expiry date.
        if (member.isForeverVIP()) {
            binding.tvVIPDate.setText(R.string.mine_forever_vip);
        } else if (member.isVIP()) {
            // getVipValidDate fills the format argument of mine_vip_date.
            binding.tvVIPDate.setText(getString(R.string.mine_vip_date, member.getVipValidDate()));
        } else {
            binding.tvVIPDate.setText(R.string.mine_normal_user);
        }
    }

    @Override
    public void onReload() {
        onLazyLoad();
    }

    private void openLocalWeb(String path, String title) {
        Intent intent = new Intent(getContext(), LocalWebActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void share() {
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // With no app parameters loaded, the button does nothing and shows nothing.
        if (appParam == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(getString(R.string.app_name));
        // The update URL serves as both the title link and the shared link.
        oks.setTitleUrl(appParam.getUpdateUrl());
        oks.setText("改善阅读提升专注力，科学的注意力训练方法");
        oks.setUrl(appParam.getUpdateUrl());
        oks.show(getContext());
    }

    /**
     * Copies the support WeChat id and opens WeChat, as the VIP screen does.
     */
    private void contactService() {
        ClipboardUtil.copyToClipboard(getContext(), "example_cs01");
        ToastUtils.showShort(getContext(), "复制成功");
        // getLaunchIntentForPackage returns null when WeChat is not installed; then only the copy
        // and the toast happen.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            // NEW_TASK starts WeChat in its own task, not on top of this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void checkVersion() {
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // Only a compareVersion result of exactly 1 opens the dialog. Any other result, and
        // missing app parameters, both report "already up to date".
        if (appParam == null || AppUtils.compareVersion(appParam.getVersion(), AppUtils.getVersionName(getContext())) != 1) {
            ToastUtils.showShort(getContext(), "已是最新版本");
            return;
        }
        new NewVersionAlertView(getActivity(), new NewVersionAlertView.OnNewVersionListener() {
            @Override
            public void onConfirm() {
                // Confirm opens the app's store page; close does nothing.
                AppStoreUtils.openOwnAppDetail(getContext());
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    /**
     * The privacy consent is withdrawn: the app asks for it again at the next start, and closes.
     */
    private void revokeConsent() {
        // Clearing isKnowProtocolTip brings the consent prompt back. finishAffinity then closes
        // this activity and the ones below it in the task that share its affinity.
        SPUtils.putPreference(getContext(), "isKnowProtocolTip", false);
        requireActivity().finishAffinity();
    }

    private void logout() {
        // Only these four keys are removed, so isKnowProtocolTip and other settings survive a
        // logout.
        for (String key : new String[]{"token", "memberInfo", "isVIP", "isForeverVIP"}) {
            SPUtils.removePreference(getContext(), key);
        }
        // Cleared before posting, so subscribers already see no member when they handle
        // LogoutEvent.
        WemApplication.getInstance().setMember(null);
        EventUtils.post(new LogoutEvent());
    }

    @Override
    public void onViewDestroyedLazy() {
        // Dropped before the parent's teardown, so the destroyed view is not held.
        binding = null;
        super.onViewDestroyedLazy();
    }
}
