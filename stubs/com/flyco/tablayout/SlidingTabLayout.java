// Stand-in for FlycoTabLayout's SlidingTabLayout: not served by Maven Central; a small working
// replacement written from this project's callers. A horizontally scrolling row with one tab per
// ViewPager page title: tapping a tab moves the pager (and tells the OnTabSelectListener), and a
// page change selects the tab. An underline is drawn below the current tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;
    private boolean tabSpaceEqual;
    private float indicatorCornerRadius;
    private OnTabSelectListener listener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = (vp, oldAdapter, newAdapter) ->
            notifyDataSetChanged();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes only reach HorizontalScrollView, so no tab styling is read from XML here.
     * FlycoTabLayout's SlidingTabLayout, by contrast, takes its indicator, text and tab settings
     * from its own XML attributes.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(CommonTabLayout.INDICATOR_COLOR);
    }

    /** Shows one tab per page of the pager, titled by the adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /** Shows one tab per page of the pager, titled by the given titles (one per page). */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Only a null pager is rejected here, and with IllegalArgumentException. A missing adapter
        // gives no tabs, and null titles fall back to the adapter's page titles. FlycoTabLayout's
        // setViewPager instead throws IllegalStateException for a null pager or adapter, for null
        // or empty titles, and when the number of titles differs from the page count.
        if (vp == null) {
            throw new IllegalArgumentException("ViewPager is null");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = vp;
        this.titles = titles;
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnAdapterChangeListener(adapterListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's pages. */
    public void notifyDataSetChanged() {
        container.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null && i < titles.length ? titles[i] : adapter.getPageTitle(i);
            container.addView(createTab(i, title == null ? "" : title));
        }
        applyTabSpace();
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabs();
    }

    private View createTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setOnClickListener(v -> onTabClicked(index));
        return tab;
    }

    private void onTabClicked(int index) {
        if (index == currentTab) {
            if (listener != null) {
                listener.onTabReselect(index);
            }
        } else {
            setCurrentTab(index);
            if (listener != null) {
                listener.onTabSelect(index);
            }
        }
    }

    /** Selects a tab (and the pager's page) without calling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** true: tabs share the width equally; false: each tab is as wide as its title. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        applyTabSpace();
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
        invalidate();
    }

    private void applyTabSpace() {
        setFillViewport(tabSpaceEqual);
        int pad = tabSpaceEqual ? 0 : dp(16);
        for (int i = 0; i < container.getChildCount(); i++) {
            View tab = container.getChildAt(i);
            tab.setPadding(pad, 0, pad, 0);
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? CommonTabLayout.SELECTED_COLOR : CommonTabLayout.UNSELECTED_COLOR);
        }
        if (currentTab >= 0 && currentTab < container.getChildCount()) {
            final View tab = container.getChildAt(currentTab);
            post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= container.getChildCount()) {
            return;
        }
        View tab = container.getChildAt(currentTab);
        float left = container.getLeft() + tab.getLeft() + dp(10);
        float right = container.getLeft() + tab.getRight() - dp(10);
        indicatorRect.set(left, getHeight() - dp(3), right, getHeight());
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
