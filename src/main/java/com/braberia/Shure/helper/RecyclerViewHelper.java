/*
 * Sets up fixed, non-scrolling grid RecyclerViews and sizes their items to the screen. getSpacing
 * maps a column count to a gap in dp. The size methods subtract the gaps between columns and a 24
 * dp margin from the screen width or usable height, then split the rest. setupRecyclerView wires
 * in a staggered grid layout manager, an item decoration built from the same gap, and the adapter.
 */
package com.braberia.Shure.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.ScreenUtils;

public class RecyclerViewHelper {

    /**
     * With 4 columns the gap is 7 dp, so three gaps total 21 dp and the width is (screen width -
     * 24 dp - 21 dp) / 4, in pixels.
     */
    public static int calculateItemWidth(Context context, int columns) {
        int spacing = getSpacing(columns);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int space = DensityUtils.dp2px(context, spacing * (columns - 1));
        return (int) ((screenWidth - DensityUtils.dp2px(context, 24) - space) * 1.0 / (columns));
    }

    public static int calculateItemHeight(Context context, int columns) {
        int spacing = getSpacing(columns);
        // The usable height leaves out the status bar, action bar and bottom bar.
        int usableHeight = ScreenUtils.getScreenHeight(context)
                - QMUIStatusBarHelper.getStatusbarHeight(context)
                - ScreenUtils.getActionBarHeight(context)
                - ScreenUtils.getBottomBarHeight(context);
        int space = DensityUtils.dp2px(context, spacing * (columns - 1));
        // This is the same split as the width, with the result then halved.
        return (int) ((usableHeight - DensityUtils.dp2px(context, 24) - space) * 1.0 / (columns) / 2);
    }

    public static int getSpacing(int columns) {
        int spacing;
        // Fewer columns get wider gaps. Counts of 7 to 9 get 1, and any other count, such as 1, 2
        // or 10 and up, gets 0.
        switch (columns) {
            case 3:
                spacing = 15;
                break;
            case 4:
                spacing = 7;
                break;
            case 5:
                spacing = 3;
                break;
            case 6:
                spacing = 2;
                break;
            case 7:
            case 8:
            case 9:
                spacing = 1;
                break;
            default:
                spacing = 0;
                break;
        }
        return spacing;
    }


    public static RecyclerView.ItemDecoration createItemDecoration(int spacing, int columns) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the left and bottom offsets are set, so each item has a gap to its left and
                // below it but none above or to the right.
                outRect.left = spacing;
                outRect.bottom = spacing;
            }
        };
    }

    public static StaggeredGridLayoutManager createLayoutManager(int columns) {
        return new StaggeredGridLayoutManager(columns, RecyclerView.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
    }

    public static void setupRecyclerView(RecyclerView recyclerView, int columns, BaseRecyclerAdapter<?> adapter) {
        recyclerView.setLayoutManager(createLayoutManager(columns));
        recyclerView.addItemDecoration(createItemDecoration(getSpacing(columns), columns));
        recyclerView.setAdapter(adapter);
    }
}
