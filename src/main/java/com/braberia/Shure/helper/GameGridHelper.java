/*
 * Sizes a fixed, non-scrolling grid of square cells for a RecyclerView. configureGrid turns a
 * level's cell count into columns and rows. computeLayout then derives the gap between cells from
 * the column count and the cell size from the screen width, so it must run after configureGrid.
 * The layout manager reads columns when it is created, and the item decoration reads spacing on
 * each layout pass, so both should be created after the two setup calls.
 */
package com.braberia.Shure.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.ScreenUtils;

public class GameGridHelper {
    public int spacing;
    public int columns;
    public int rows;
    public final Context context;
    public int cellSize;


    public GameGridHelper(Context context) {
        this.context = context;
    }

    public void configureGrid(int level) {
        switch (level) {
            case 20:
                //5x4
                columns = 5;
                rows = 4;
                break;
            // Levels 28 and 30 both map to 6x5, which is 30 cells; level 40 maps to 7x6, which is
            // 42 cells.
            case 28:
            case 30:
                //6x5
                columns = 6;
                rows = 5;
                break;
            case 40:
                //7x6
                columns = 7;
                rows = 6;
                break;
            // Levels 50 and 56 both map to 8x7, which is 56 cells.
            case 50:
            case 56:
                //8x7
                columns = 8;
                rows = 7;
                break;
            case 60:
                //8x8
                columns = 8;
                rows = 8;
                break;
            // Any other level gets 8x8, the same as level 60.
            default:
                columns = 8;
                rows = 8;
                break;
        }
    }

    public void computeLayout() {
        // A column count outside 3 to 9 leaves spacing at its previous value, which is 0 before
        // the first call.
        switch (columns) {
            case 9:
            case 8:
            case 7:
                spacing = 1;
                break;
            case 6:
                spacing = 2;
                break;
            case 5:
                spacing = 3;
                break;
            case 4:
                spacing = 7;
                break;
            case 3:
                spacing = 15;
                break;
        }
        // Subtracts a 24 dp margin and one gap between each pair of columns; e.g. with a 1080 px
        // screen where the conversions give 72 and 36 px, 5 columns leave 972 px and a cellSize of
        // 194.
        int width = ScreenUtils.getScreenWidth(context)
                - DensityUtils.dp2px(context, 24)
                - DensityUtils.dp2px(context, (spacing * (columns - 1)));

        // The cast truncates, so leftover pixels stay unused.
        cellSize = (int) (1.0 * width / columns);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Read on every layout pass, so a later computeLayout changes the gaps; the value
                // is applied as raw pixels to the left and bottom of each cell.
                int spacing = GameGridHelper.this.spacing;
                outRect.left = spacing;
                outRect.bottom = spacing;
            }
        };
    }

    public StaggeredGridLayoutManager createLayoutManager() {
        // Scrolling is turned off in both directions so the whole board stays fixed; columns is
        // captured here, so configureGrid must run before this call.
        return new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL) {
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

    public int getCellSize() {
        return cellSize;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }
}
