/*
 * Grid spacing: a left offset for every item except those in the first column, and a bottom offset
 * only for the first six layout positions.
 */
package com.braberia.Shure.custom.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: RecyclerView的横向宫格布局配置
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int spanCount;


    /**
     * With spanCount 1, every position % 1 is 0, so no item gets a left offset.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
        this.spanCount = 1;
    }

    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置左边距
        int currentPosition = parent.getChildLayoutPosition(view);
        if (currentPosition % spanCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = space;
        }
        //设置底部边距
        if (currentPosition <= 5) {
            outRect.bottom = space;
        } else {
            outRect.bottom = 0;
        }
    }
}
