// Stand-in for FlycoTabLayout's CommonTabLayout: not served by Maven Central; a small working
// replacement written from this project's callers. A row of equal-width tabs, one per
// CustomTabEntity (icon + title); tapping a tab selects it and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    static final int SELECTED_COLOR = 0xFF222222;
    static final int UNSELECTED_COLOR = 0xFF888888;
    static final int INDICATOR_COLOR = 0xFF2196F3;

    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /** Replaces all tabs; the current tab is kept if it still exists, else reset to 0. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Null or empty data just leaves the row empty here, while the real CommonTabLayout throws
        // IllegalStateException for it.
        tabs.clear();
        if (tabEntities != null) {
            tabs.addAll(tabEntities);
        }
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private View createTab(final int index) {
        CustomTabEntity entity = tabs.get(index);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = dp(4);
        tab.setPadding(pad, pad, pad, pad);
        if (hasIcon(entity)) {
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
        }
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon(entity) ? 11 : 14);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            if (hasIcon(entity)) {
                ((ImageView) tab.getChildAt(0)).setImageResource(
                        selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
            TextView title = (TextView) tab.getChildAt(tab.getChildCount() - 1);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text-only tabs get an underline below the current tab.
        if (currentTab < getChildCount() && currentTab < tabs.size() && !hasIcon(tabs.get(currentTab))) {
            View tab = getChildAt(currentTab);
            canvas.drawRect(tab.getLeft() + dp(12), getHeight() - dp(2), tab.getRight() - dp(12), getHeight(),
                    indicatorPaint);
        }
    }

    private static boolean hasIcon(CustomTabEntity entity) {
        return entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
