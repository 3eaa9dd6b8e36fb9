/*
 * Shows a monthly ranking list for the logged-in user, filtered by a game mode and a level that
 * are picked from two layers of sliding tabs. onCreateViewLazy inflates the binding and builds the
 * status bar spacer, the mode tab row, nine level tab rows and the list adapter. Only the level
 * row of the selected mode is visible. onLazyLoad, pull-to-refresh and every tab selection call
 * loadRankList. That method sends the current mode key and level to "record/rankMonthList" and
 * puts the returned "list" array into the adapter. The mode array from getModesWithoutPk must be
 * in the same order as the level rows wired in setupSubTabs.
 */
package com.braberia.Shure.fragment.tab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.databinding.FragmentRankBinding;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends LazyFragment {

    /**
     * Set in onCreateViewLazy and nulled in onViewDestroyedLazy, so the network callbacks check it
     * for null before touching views after the view is gone.
     */
    private FragmentRankBinding binding;

    /**
     * Rows are the raw JSON objects of the rank response; a new adapter is built each time the
     * view is created.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;

    /**
     * Level tab rows in mode order, so position i belongs to mode i; showTab and getCurrentLevel
     * find a row by the selected mode tab through this list.
     */
    private final List<SlidingTabLayout> tabs = new ArrayList<>();

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    /**
     * Pull-to-refresh hook; it reloads with whatever mode and level tabs are currently selected.
     */
    private void refreshData() {
        loadRankList();
    }

    @Override
    public void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        binding = FragmentRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        KLog.b("RankFragment","onCreateView");
        initViews();
        // The title is set once, so it shows the month at the time the view was created.
        showCurrentMonthTitle();

    }

    @Override
    public void onViewDestroyedLazy() {
        // Rows are cleared before the view goes, and binding is nulled so that late network
        // callbacks return early.
        if (null != adapter) adapter.clear();
        binding = null;
        super.onViewDestroyedLazy();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        KLog.b("RankFragment","onFragmentResumeLazy");
        // With no stored token no request is made, and the list keeps whatever it showed.
        if (!isLoggedIn()) return;
        loadRankList();
    }


    /**
     * Builds one level row from the "levels" array of the mode at index, one tab per entry. Each
     * tab is backed by an EmptyFragment page, because the pager only drives tab state and the
     * ranking itself lives in the shared recycler. An empty or missing levels array gives a pager
     * with no pages. Selecting a level reloads the list.
     */
    private void setupSegmentTabs(SlidingTabLayout tabLayout, ViewPager viewPager, int index) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray levels = WemApplication.getInstance().getModesWithoutPk()
                .getJSONObject(index).getJSONArray("levels");
        if (!MatchUtils.isEmptyList(levels)) {
            for (int i = 0; i < levels.size(); i++) {
                titles.add(levels.getString(i));
                fragments.add(EmptyFragment.newInstance());
            }
        }
        SegmentPagerAdapter adapter = new SegmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Keeps the highlighted tab in step when the pager is swiped instead of tapped.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // Tabs get equal widths only on tablets.
        tabLayout.setTabSpaceEqual(QMUIDeviceHelper.isTablet(getContext()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                loadRankList();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * Builds the mode row from each mode's "name", again with empty placeholder pages.
     */
    private void setupTabs() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray modes = WemApplication.getInstance().getModesWithoutPk();
        if (!MatchUtils.isEmptyList(modes)) {
            for (int i = 0; i < modes.size(); i++) {
                JSONObject object = modes.getJSONObject(i);
                titles.add(object.getString("name"));
                fragments.add(EmptyFragment.newInstance());
            }
        }
        SegmentPagerAdapter adapter = new SegmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPagerMode.setAdapter(adapter);
        binding.viewPagerMode.setOffscreenPageLimit(1);
        binding.viewPagerMode.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabLayoutModel.setCurrentTab(position);
            }
        });
        binding.tabLayoutModel.setTabSpaceEqual(QMUIDeviceHelper.isTablet(getContext()));
        binding.tabLayoutModel.setViewPager(binding.viewPagerMode);
        binding.tabLayoutModel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The level row must be shown first, because loadRankList reads the level from the
                // row that belongs to the newly selected mode.
                showTab(i);
                loadRankList();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * The order of the adds below must match both the mode array and the index passed to each
     * setupSegmentTabs call, since tabs.get(i) is taken to be mode i's row.
     */
    private void setupSubTabs() {
        setupTabs();
        // Cleared before refilling so that a recreated view does not append a second set of rows.
        tabs.clear();
        tabs.add(binding.tabLayoutLevelNum);
        tabs.add(binding.tabLayoutLevelWhack);
        tabs.add(binding.tabLayoutLevelPick);
        tabs.add(binding.tabLayoutLevelLetter);
        tabs.add(binding.tabLayoutLevelDouble);
        tabs.add(binding.tabLayoutLevelReverse);
        tabs.add(binding.tabLayoutLevelCalculate);
        tabs.add(binding.tabLayoutLevelPoem);
        tabs.add(binding.tabLayoutLevelIdiom);

        setupSegmentTabs(binding.tabLayoutLevelNum, binding.viewPagerLevelNum, 0);
        setupSegmentTabs(binding.tabLayoutLevelWhack, binding.viewPagerLevelWhack, 1);
        setupSegmentTabs(binding.tabLayoutLevelPick, binding.viewPagerLevelPick, 2);
        setupSegmentTabs(binding.tabLayoutLevelLetter, binding.viewPagerLevelLetter, 3);
        setupSegmentTabs(binding.tabLayoutLevelDouble, binding.viewPagerLevelDouble, 4);
        setupSegmentTabs(binding.tabLayoutLevelReverse, binding.viewPagerLevelReverse, 5);
        setupSegmentTabs(binding.tabLayoutLevelCalculate, binding.viewPagerLevelCalculate, 6);
        setupSegmentTabs(binding.tabLayoutLevelPoem, binding.viewPagerLevelPoem, 7);
        setupSegmentTabs(binding.tabLayoutLevelIdiom, binding.viewPagerLevelIdiom, 8);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 1.0f)));

        // 初始化刷新控件
        binding.refreshLayout.setOnRefreshListener(this::refreshData);

        // Starts with no data; loadRankList fills it after each successful response.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_recycler_rank_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int i, JSONObject obj) {
                holder.setText2(R.id.tvCreateTime, obj.getString("createTime"));
                // The server's "useTime" string is preferred; otherwise the time is formatted from
                // "milli".
                holder.setText2(R.id.tvUseTime, "用时：" + getUseTimeText(obj));
                // The avatar URL is read from the key "haedimg" exactly as it is spelled here.
                loadAvatar(holder.getImageView(R.id.ivCover), obj.getString("haedimg"));
                holder.setText2(R.id.tvNickname, obj.getString("nickname"));
                holder.setText2(R.id.tvID, "ID:" + obj.getString("meId"));
                // Rank text and color come from "rankIndex"; the VIP badges are toggled per row.
                applyRankColor(holder.getTextView(R.id.tvIndex), obj);
                bindVip(holder, obj);
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    private void adjustStatusBarPadding() {
        ViewGroup.LayoutParams params = binding.statusBar.getLayoutParams();
        params.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        binding.statusBar.setLayoutParams(params);
    }

    private void initViews() {
        adjustStatusBarPadding();
        setupSubTabs();
        setupRecyclerView();
    }

    private boolean isLoggedIn() {
        String token = SPUtils.getString(getContext(), "token");
        return !MatchUtils.isBlank(token);
    }

    /**
     * Fetches the ranking for the selected mode and level. When logged out it only stops the
     * refresh spinner so it does not spin forever.
     */
    private void loadRankList() {
        if (!isLoggedIn()) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }

        // The level is the position of the selected tab in the current mode's row, so it is
        // zero-based. Example: mode tab 2 with its third level tab selected sends mode =
        // modes[2].mode and level = "2".
        int index = binding.tabLayoutModel.getCurrentTab();
        int level = getCurrentLevel();

        String modeKey = WemApplication.getInstance().getModesWithoutPk().getJSONObject(index).getString("mode");
        Map<String, String> map = new HashMap<>();
        map.put("mode", modeKey);
        map.put("level", String.valueOf(level));

        networkManager.request(new ResponseListener() {
            @Override
            public void onResponse(String msg) {
                // Stops the spinner and shows the server message as a long toast.
                if (binding == null) return;
                binding.refreshLayout.setRefreshing(false);
                ToastUtils.showLong(getContext(), msg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                // A null or empty map, or a missing or empty "list", leaves rankList empty. That
                // clears the rows and shows the empty hint.
                if (binding == null) return;
                binding.refreshLayout.setRefreshing(false);
                List<JSONObject> rankList = new ArrayList<>();
                if (!MatchUtils.isEmptyMap(map)) {
                    // Assumes "list" arrives as a fastjson2 JSONArray.
                    JSONArray arr = (JSONArray) map.get("list");
                    if (!MatchUtils.isEmptyList(arr)) {
                        for (int i = 0; i < arr.size(); i++) {
                            rankList.add(arr.getJSONObject(i));
                        }
                    }
                }
                adapter.setData(rankList);
                binding.tvEmpty.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, getContext(), map, "record/rankMonthList");
    }

    /**
     * An empty URL sets the default avatar directly without calling Glide. Otherwise a 200x200
     * circle-cropped image is loaded, with the default avatar as placeholder and error image.
     */
    private void loadAvatar(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.default_avatar);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .circleCrop();
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        Log.w("Glide", "Load failed for: " + o, e);
                        // Returning false lets Glide go on and show the error drawable after
                        // logging.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * A blank "useTime" falls back to "milli", which goes through getInteger and is unboxed into
     * formatMilli.
     */
    private String getUseTimeText(JSONObject obj) {
        if (!MatchUtils.isBlankObject(obj.get("useTime"))) {
            return obj.getString("useTime");
        }
        return formatMilli(obj.getInteger("milli"));
    }

    /**
     * Formats the current year and month with the Chinese year and month suffixes, then appends
     * the ranking title text.
     */
    private void showCurrentMonthTitle() {
        String month = DateUtils.formatNow("yyyy年MM月");
        binding.tvRankTitle.setText(month + "排行榜");
    }

    /**
     * Ranks 1, 2 and 3 get their own colors and any other rank is dark gray. When "rankIndex" is
     * blank the view's previous text and color stay as they were.
     */
    private void applyRankColor(TextView tv, JSONObject obj) {
        if (!MatchUtils.isBlankObject(obj.get("rankIndex"))) {
            int index = obj.getInteger("rankIndex");
            tv.setText(String.valueOf(index));
            switch (index) {
                case 1:
                    tv.setTextColor(Color.parseColor("#f3ce75"));
                    break;
                case 2:
                    tv.setTextColor(Color.parseColor("#d2d2d2"));
                    break;
                case 3:
                    tv.setTextColor(Color.parseColor("#88382b"));
                    break;
                default:
                    tv.setTextColor(Color.DKGRAY);
                    break;
            }
        }
    }

    private void bindVip(RecyclerViewHolder holder, JSONObject obj) {
        boolean vip = isVip(obj);
        holder.getImageView(R.id.ivVIPBg).setVisibility(vip ? View.VISIBLE : View.GONE);
        holder.getImageView(R.id.ivVIPTag).setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks in order of precedence. A present "isVIP" decides alone, true only for 1. Otherwise
     * "isForever" equal to 1 wins. Otherwise a "vipValidDate" in yyyy-MM-dd must be after now.
     * Example: isVIP 0 with isForever 1 returns false, because isVIP is checked first.
     */
    private boolean isVip(JSONObject obj) {
        if (!MatchUtils.isBlankObject(obj.get("isVIP"))) {
            return obj.getInteger("isVIP") == 1;
        }
        if (!MatchUtils.isBlankObject(obj.get("isForever")) && obj.getInteger("isForever") == 1) {
            return true;
        }
        if (!MatchUtils.isBlankObject(obj.get("vipValidDate"))) {
            Date date = DateUtils.parseDate(obj.getString("vipValidDate"), "yyyy-MM-dd");
            return date.after(new Date());
        }
        return false;
    }

    /**
     * Treats the input as hundredths of a second. Example: 366123 gives ms 23 and s 3661, which
     * splits into 1 hour, 1 minute and 1 second, so the result is "01:01:01.23".
     */
    private String formatMilli(int milli) {
        int ms = milli % 100;
        int s = milli / 100;
        int sec = s % 60;
        int min = (s / 60) % 60;
        int hr = s / 3600;
        return String.format("%02d:%02d:%02d.%02d", hr, min, sec, ms);
    }

    /**
     * Shows only the level row at the selected mode index and hides every other row.
     */
    private void showTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the selected tab of the level row that belongs to the current mode tab; this relies on
     * tabs being filled in mode order.
     */
    private int getCurrentLevel() {
        int index = binding.tabLayoutModel.getCurrentTab();
        return tabs.get(index).getCurrentTab();
    }
}
