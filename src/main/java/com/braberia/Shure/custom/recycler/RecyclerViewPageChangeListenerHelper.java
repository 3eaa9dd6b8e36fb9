/*
 * Scroll listener that turns RecyclerView scroll callbacks into page events, using the SnapHelper
 * to find which view is snapped. Every state change and scroll is passed on to the listener.
 * onPageSelected fires only when scrolling comes to rest on a position different from
 * currentPosition. snapHelper must be set before the first state change, and nothing happens, not
 * even currentPosition updates, until pageChangeListener is set.
 */
package com.braberia.Shure.custom.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    public SnapHelper snapHelper;
    /**
     * Starts at 0, so coming to rest on page 0 the first time does not fire onPageSelected.
     */
    public int currentPosition;//current selected page position
    public OnPageChangeListener pageChangeListener;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
        // If the SnapHelper finds no snapped view, the position stays 0, so an idle scroll reports
        // page 0 whenever currentPosition differs from it.
        int position = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            position = layoutManager.getPosition(view);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(recyclerView, newState);
            // currentPosition changes only here, so it tracks the last page reported rather than
            // the page being scrolled through.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPosition != position) {
                currentPosition = position;
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(recyclerView, dx, dy);
        }
    }

    public interface OnPageChangeListener {
        /**
         * 当页面滑动改变状态的时候回调
         *
         * @param recyclerView
         * @param newState
         */
        void onPageScrollStateChanged(RecyclerView recyclerView, int newState);

        /**
         * 当页面滑动的时候回调
         *
         * @param recyclerView
         * @param dx
         * @param dy
         */
        void onPageScrolled (RecyclerView recyclerView, int dx, int dy);

        /**
         * 当页面停下来的时候回调
         *
         * @param position
         */
        void onPageSelected(int position);
    }

}
