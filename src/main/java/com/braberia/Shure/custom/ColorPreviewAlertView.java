/*
 * Previews the saved color scheme as a non-scrolling four-column grid of sixteen numbered tiles in
 * a centered dialog. The constructor sets the column count, inflates the layout, creates the
 * adapter, configures the RecyclerView and then loads data. loadData shuffles the numbers 1 to 16,
 * pairs each with colors from the stored style mode, computes the tile size and hands the list to
 * the adapter. Binding reads STYLE_MODE again to choose item colors, black on white, or a custom
 * cover image. Tapping the mask dismisses the dialog.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.RandomUtil;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 颜色预览弹窗
 * 展示当前设置的颜色方案样式效果
 */
public class ColorPreviewAlertView extends BaseCustomAlertView {

    /**
     * Spacing in dp added to the left and bottom of every tile by the item decoration.
     */
    private static final int SPACING_DP = 7;

    // UI组件
    public final RecyclerView recyclerView;
    public final BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Zero until loadData computes it; bindItemView reads it for each tile's width and height.
     */
    public int itemSize;
    public final int columnCount;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ColorPreviewAlertView(@NonNull Context context) {
        super(context);
        // columnCount must be set before setupRecyclerView and loadData, which build the grid,
        // exclude neighbours and divide the width by it.
        columnCount = 4;

        inflateView(R.layout.alert_color_preview);
        findView(R.id.mask).setOnClickListener(this);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        adapter = createAdapter();

        setupRecyclerView();
        loadData();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mask) {
            dismiss();
        }
    }

    /**
     * 创建RecyclerView适配器
     */
    public final BaseRecyclerAdapter<JSONObject> createAdapter() {
        return new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindItemView(holder, item);
            }
        };
    }

    /**
     * 绑定数据项视图
     */
    public final void bindItemView(RecyclerViewHolder holder, JSONObject data) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);
        View rootLayout = holder.getView(R.id.rootLayout);

        // 设置尺寸
        ViewGroup.LayoutParams params = ((RelativeLayout) rootLayout).getLayoutParams();
        // Both sides use itemSize, so every tile is a square of the size computed in loadData.
        params.width = itemSize;
        params.height = itemSize;

        // 应用样式
        int styleMode = (int) SPUtils.getPreference(getContext(), "STYLE_MODE", 0);
        applyStyle(styleMode, bgView, tvTitle, ivCover, data);

        // 设置内容
        boolean isMiss = !MatchUtils.isBlankObject(data.get("isMiss")) &&
                data.getBoolean("isMiss");
        // isMiss counts only when the key is present and true; the items built by loadData carry
        // no such key, so they show their title and cover.
        tvTitle.setText(isMiss ? "" : data.getString("title"));
        ivCover.setVisibility(isMiss ? View.INVISIBLE : View.VISIBLE);

        // 计算字体大小
        float fontSize = (float) (itemSize * 0.1);
        // setTextSize(float) takes sp; example: itemSize 236 gives 23.6 + 8 = 31.6 sp.
        tvTitle.setTextSize(fontSize + 8f);
    }

    /**
     * 配置RecyclerView布局
     */
    public final void setupRecyclerView() {
        // 创建瀑布流布局
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(columnCount, RecyclerView.VERTICAL) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };

        // Both scroll directions are disabled in the manager, so the grid shows only what fits in
        // its laid-out area.
        recyclerView.setLayoutManager(layoutManager);

        // 添加间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Only the left and bottom offsets are set, each 7 dp converted to pixels, so the
                // top and right edges of a tile get no extra space.
                outRect.left = DensityUtils.dp2px(getContext(), SPACING_DP);
                outRect.bottom = DensityUtils.dp2px(getContext(), SPACING_DP);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 根据样式模式设置视图样式
     */
    public final void applyStyle(int styleMode, View bgView, TextView tvTitle,
                            ImageView ivCover, JSONObject data) {
        // Mode 0 uses the item's own colors, and mode 1 ignores them for a white background and
        // black text. Mode 2 keeps the item's text color and loads a cover image from the saved
        // file path. Any other mode leaves the views untouched.
        switch (styleMode) {
            case 0:  // 彩色模式
                bgView.setBackgroundColor(Color.parseColor(data.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(data.getString("textColor")));
                break;

            case 1:  // 黑白模式
                bgView.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.BLACK);
                break;

            case 2:  // 自定义模式
                tvTitle.setTextColor(Color.parseColor(data.getString("textColor")));
                // The stored value is turned into a string by concatenation; a blank path or a
                // file BitmapFactory cannot decode leaves the cover image unchanged.
                String imgPath = SPUtils.getPreference(getContext(), "customImage", "") + "";

                if (!MatchUtils.isBlank(imgPath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    if (bitmap != null) {
                        ivCover.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // 生成并打乱序号列表
        List<String> serialNumbers = generateNumbers();
        Collections.shuffle(serialNumbers);

        // 加载样式配置
        List<JSONObject> colorStyles = loadStyleColors();

        // 构建完整数据列表
        List<JSONObject> items = new ArrayList<>();
        // Sixteen items are built, one per number; each takes the color style at the same index,
        // so colorStyles needs at least sixteen entries.
        for (int i = 0; i < 16; i++) {
            if (i < serialNumbers.size()) {
                JSONObject item = new JSONObject();
                item.put("title", serialNumbers.get(i));
                item.put("bgColor", colorStyles.get(i).getString("bgColor"));
                item.put("textColor", colorStyles.get(i).getString("textColor"));
                items.add(item);
            }
        }

        // 计算项尺寸
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int padding = DensityUtils.dp2px(getContext(), 24f);
        int spacingTotal = DensityUtils.dp2px(getContext(), 21f);
        // Example: a 1080 px screen with the 24 dp and 21 dp amounts converting to 72 and 63 px
        // gives (1080 - 72 - 63) / 4 = 236 px.
        itemSize = (screenWidth - padding - spacingTotal) / columnCount;

        adapter.setData(items);
    }

    /**
     * 加载样式颜色配置
     */
    public final List<JSONObject> loadStyleColors() {
        List<JSONObject> colorStyles = new ArrayList<>();
        int colorMode = (int) SPUtils.getPreference(getContext(), "STYLE_MODE", 0);

        // Modes 0 and 1 share the per-tile random styles, and mode 2 uses one repeated style. Any
        // other mode returns an empty list.
        switch (colorMode) {
            case 0:  // 彩色模式
            case 1:  // 黑白模式
                colorStyles = loadColorStyle();
                break;

            case 2:  // 自定义模式
                colorStyles = loadColorStyleMode2();
                break;
        }

        return colorStyles;
    }

    /**
     * 生成1-16的序号列表
     */
    public final List<String> generateNumbers() {
        List<String> numbers = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            numbers.add(String.valueOf(i));
        }
        return numbers;
    }

    /**
     * 加载彩色/黑白模式的颜色配置（确保相邻不重复）
     */
    public final List<JSONObject> loadColorStyle() {
        List<JSONObject> colorStyles = new ArrayList<>();
        // The colorStyle preference holds a JSON array of style objects; concatenation turns the
        // stored value into the string parsed here.
        JSONArray styleArray = JSONArray.parseArray((SPUtils.getPreference(getContext(), "colorStyle", "")) + "");

        if (MatchUtils.isEmptyList(styleArray)) {
            return colorStyles;
        }

        // 转换为List方便删除
        List<JSONObject> baseStyles = new ArrayList<>();
        for (int i = 0; i < styleArray.size(); i++) {
            baseStyles.add(styleArray.getJSONObject(i));
        }

        // 生成不重复的颜色方案
        for (int i = 0; i < 16; i++) {
            // Each cell starts from a fresh copy of all base styles, so removals only affect this
            // cell's choice.
            List<JSONObject> temp = new ArrayList<>(baseStyles);
            // Cells are filled in row-major order over columnCount columns. For i = 5 the tile
            // above is index 1 and the tile to the left is index 4, so both styles are removed
            // before choosing.
            int topIndex = i - columnCount;
            int leftIndex = i - 1;

            // 排除上方重复
            if (topIndex >= 0) {
                temp.remove(colorStyles.get(topIndex));
            }

            // 排除左侧重复（需在同一行）
            if (i % columnCount != 0 && leftIndex >= 0) {
                // For i = 4, 8 or 12 the left index belongs to the previous row, so only the style
                // above is excluded.
                temp.remove(colorStyles.get(leftIndex));
            }

            // 随机选择颜色
            int randomIndex = RandomUtil.randomBetween(0, temp.size());
            colorStyles.add(temp.get(randomIndex));
        }

        return colorStyles;
    }

    /**
     * 加载自定义模式的颜色配置
     */
    public final List<JSONObject> loadColorStyleMode2() {
        List<JSONObject> colorStyles = new ArrayList<>();
        JSONArray styleArray = JSONArray.parseArray((SPUtils.getPreference(getContext(), "colorStyleMode2", "")) + "");

        if (!MatchUtils.isEmptyList(styleArray)) {
            // Only the first stored style is used, and that same object is added sixteen times, so
            // every tile shares its colors.
            JSONObject style = styleArray.getJSONObject(0);
            for (int i = 0; i < 16; i++) {
                colorStyles.add(style);
            }
        }

        return colorStyles;
    }
}
