/*
 * Shows two tabs, each backed by a CDKeyFragment page in a ViewPager, and keeps the
 * SlidingTabLayout and the pager on the same position. onCreate inflates the layout, binds the
 * views, sizes the status-bar spacer and then calls initTabs. initTabs builds the fragments and
 * titles in parallel lists. It then attaches the adapter and adds listeners so that a swipe moves
 * the tab indicator and a tab tap moves the pager.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.fragment.CDKeyFragment;

import java.util.ArrayList;
import java.util.List;

public class CDKeyActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.slideTabLayout)
    SlidingTabLayout slideTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The length of this array sets the page count, because initTabs adds one fragment for each
     * title.
     */
    private String[] tabTitles = {"未激活","已激活"};

    private void initTabs(){

        List<String> tipLists = new ArrayList<>();
        for (int i=0;i<tabTitles.length;i++){
            tipLists.add(tabTitles[i]);
            // Fragment i is created with false and its index, so page 0 and page 1 line up with
            // the titles at the same positions.
            fragments.add(CDKeyFragment.newInstance(false, i));
        }

        SegmentPagerAdapter pageAdapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, tipLists);
        viewPager.setAdapter(pageAdapter);
        // A limit equal to the page count (2 here) keeps both pages' fragments alive while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping the pager updates the tab indicator; the tab listener below does the
                // reverse.
                slideTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        slideTabLayout.setIndicatorCornerRadius(2f);
        slideTabLayout.setViewPager(viewPager);
        slideTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Passing false jumps straight to the page without the smooth-scroll animation.
                viewPager.setCurrentItem(i, false);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdkey);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // This must run after ButterKnife.bind, because statusBar is null until then; the spacer
        // takes the system status bar's height so the content starts below it.
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        // initTabs uses viewPager and slideTabLayout, so it can only run once the views are bound.
        initTabs();
    }

    @OnClick(R.id.btnClose)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
        }
    }
}
