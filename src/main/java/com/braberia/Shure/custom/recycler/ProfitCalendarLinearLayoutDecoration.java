/*
 * Grid spacing: every item gets space on its left and bottom, except items in the first column
 * (layout position a multiple of spanCount), which get no left offset. With spanCount 7, positions
 * 0, 7 and 14 start flush.
 */
package com.braberia.Shure.custom.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ProfitCalendarLinearLayoutDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int spanCount;

    public ProfitCalendarLinearLayoutDecoration() {
    }

    public ProfitCalendarLinearLayoutDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        outRect.left = space;
        outRect.bottom = space;
        // spanCount must not be zero; the no-argument constructor leaves it at 0, and % 0 throws
        // ArithmeticException.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
