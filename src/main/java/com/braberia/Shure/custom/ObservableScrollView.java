/*
 * ScrollView that forwards each scroll change to a ScrollViewListener and then reports whether the
 * view now rests at the bottom. Nothing is forwarded or checked until a listener is set, through
 * setScrollViewListener or the public field.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.braberia.Shure.listener.ScrollViewListener;
import com.socks.library.KLog;

public class ObservableScrollView extends ScrollView {
    public ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
            // 判断View是否滚动到底部
            int bool = this.getChildAt(this.getChildCount() - 1).getBottom() - (this.getHeight() + this.getScrollY());
            // The gap is the last child's bottom minus the visible bottom edge. With child bottom
            // 1800, height 600 and scrollY 1200 it is 0, so true is reported; at scrollY 1100 it
            // is 100 and false is reported. At least one child is needed.
            if (bool == 0) {
                KLog.b("===TAG===", "滚动到底");
                scrollViewListener.onScrollStateChanged(true);
            } else {
                KLog.b("===TAG===", "没有滚动到底");
                scrollViewListener.onScrollStateChanged(false);
            }
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
