/*
 * Snaps the nearest RecyclerView item to the centre of the padded area on each scrollable axis.
 * The first item is not moved when its start sits at zero, and the last item is not moved when its
 * end meets the padded end, so the list edges are not pulled inward. attachToRecyclerView must run
 * before any snap, because distanceToCenter asks the stored RecyclerView for adapter positions and
 * the item count.
 */
package com.braberia.Shure.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description: 修复居中滚动偏差的LinearSnapHelper
 */
public class FixLinearSnapHelper extends LinearSnapHelper {

    /**
     * Created lazily from the first layout manager passed in, then reused on later calls.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    /**
     * Stored by attachToRecyclerView; distanceToCenter needs it for adapter positions.
     */
    private RecyclerView recyclerView;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // out[0] is the x scroll distance and out[1] is the y scroll distance; an axis that cannot
        // scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int distanceToCenter(View targetView, OrientationHelper helper) {
        // At either end of the list, snapping would move the edge item away from its edge, so zero
        // distance is returned.
        if ((helper.getDecoratedStart(targetView) == 0 && recyclerView.getChildAdapterPosition(targetView) == 0)
                || (helper.getDecoratedEnd(targetView) == helper.getEndAfterPadding()
                && recyclerView.getChildAdapterPosition(targetView) == recyclerView.getAdapter().getItemCount() - 1)) {
            return 0;
        }
        // Example: the child spans 100 to 300, giving a centre of 200. The padded container spans
        // 0 to 1000, giving a centre of 500, so -300 is returned and the list scrolls 300 toward
        // the start.
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedEnd(targetView) - helper.getDecoratedStart(targetView)) / 2;
        final int containerCenter = helper.getStartAfterPadding()
                + (helper.getEndAfterPadding() - helper.getStartAfterPadding()) / 2;
        return childCenter - containerCenter;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
