/*
 * Presents a centered palette of fixed hex colors in an eight-column grid and reports the tapped
 * color. The constructor runs initView, which inflates the layout and finds the RecyclerView. It
 * then runs setupRecycler, which needs that view to size the grid, attach the layout manager,
 * spacing and adapter, and load the colors. Tapping a swatch passes its position and color string
 * to the listener and dismisses; tapping the mask only dismisses.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorAlertView extends BaseCustomAlertView {

    public RecyclerView recyclerView;

    /**
     * Forty-eight entries, filling six full rows of eight; each string must be a format
     * Color.parseColor accepts, since binding parses it.
     */
    public static final String[] colors = {
            "#ffda6d",
            "#ff5875",
            "#55c0fb",
            "#84FFC1",
            "#80FFFF",
            "#0080FF",
            "#FF80C0",
            "#FF80FF",
            "#DF2912",
            "#FFFF00",
            "#80FF00",
            "#00FF40",
            "#00FFFF",
            "#0080C0",
            "#8080C0",
            "#FE00FF",
            "#BB0000",
            "#FF8040",
            "#00FF00",
            "#008080",
            "#004080",
            "#8080FF",
            "#800040",
            "#FF0080",
            "#800000",
            "#F39901",
            "#008000",
            "#005329",
            "#0000FF",
            "#0000A0",
            "#B300B3",
            "#8000FF",
            "#400000",
            "#804000",
            "#004000",
            "#004040",
            "#000080",
            "#000040",
            "#800080",
            "#400080",
            "#000000",
            "#808000",
            "#808040",
            "#808080",
            "#408080",
            "#C0C0C0",
            "#400040",
            "#FFFFFF"
    };


    public final OnColorListener listener;

    public interface OnColorListener {
        void onColorSelected(int index, String color);
    }

    public ColorAlertView(Context context, OnColorListener listener) {
        super(context);
        this.listener = listener;
        initView();
        setupRecycler();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other clicked id is ignored here; swatch taps arrive through the adapter's item
        // listener instead.
        if (id == R.id.mask) dismiss();
    }

    /**
     * 配置RecyclerView的网格布局和数据适配
     */
    public final void setupRecycler() {
        int spacing = DensityUtils.dp2px(getContext(), 5f);
        int gap = DensityUtils.dp2px(getContext(), 20f);
        // The grid is narrower than the screen by the converted 20 dp gap.
        int recyclerWidth = ScreenUtils.getScreenWidth(getContext()) - gap;

        // 计算item尺寸
        int spanCount = 8;
        int totalSpacing = (spanCount - 1) * spacing;
        // Integer division drops the remainder, and totalWidth is rebuilt from the rounded item
        // size so the grid width matches its cells exactly. Example: on a 1080 px screen with
        // spacing and gap converting to 15 and 60 px, recyclerWidth is 1020 and totalSpacing 105.
        // That gives itemSize 915 / 8 = 114 and totalWidth 1017.
        int itemSize = (recyclerWidth - totalSpacing) / spanCount;
        int totalWidth = itemSize * spanCount + totalSpacing;

        // 配置RecyclerView
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = totalWidth;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The same spacing and span count used in the size calculation are passed to the
        // decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spanCount));

        // 创建适配器
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(
                getContext(),
                new ArrayList<>()
        ) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recycler_color_item_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, String item) {
                View colorView = holder.getView(R.id.colorView);
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) colorView.getLayoutParams();
                // itemSize is captured from setupRecycler, so each square swatch gets the size
                // computed above.
                params.width = itemSize; // 使用预先计算好的itemSize
                params.height = itemSize;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                colorView.setBackgroundColor(Color.parseColor(item));
            }
        };

        // 配置点击事件
        adapter.setOnItemClickListener((itemView, position) ->
                onColorItemClick(adapter, itemView, position)
        );

        recyclerView.setAdapter(adapter);
        // The adapter starts with an empty list and receives the palette only after it is
        // attached.
        adapter.setData(Arrays.asList(colors));
    }

    /**
     * 处理颜色项点击事件
     *
     * @param adapter  当前适配器
     * @param itemView 点击的视图
     * @param position 点击位置
     */
    private void onColorItemClick(BaseRecyclerAdapter<String> adapter, View itemView, int position) {
        // The position is passed as the index, and the color string is read back from the adapter
        // at that same position.
        listener.onColorSelected(position, adapter.getItem(position));
        dismiss();
    }

    public final void initView() {
        inflateView(R.layout.alert_color);
        findView(R.id.mask).setOnClickListener(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
    }
}
