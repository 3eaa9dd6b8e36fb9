/*
 * Lists the game modes as colored square cards in a grid, and tapping one opens
 * AdvanceRoundActivity for that mode. loadData takes the mode list from the application object and
 * tags each entry with a background color from a repeating four-color cycle. It then hands the
 * shared dataList to the adapter, and bindCard reads that color back when drawing each card.
 * setupRecyclerView must run before loadData, since loadData writes into the adapter it creates. A
 * delivered BreakSuccessEvent rebuilds the list.
 */
package com.braberia.Shure.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityBreakBinding;
import com.braberia.Shure.databinding.ItemRecyclerAdvenceBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BreakActivity extends BaseActivity {

    /**
     * Card backgrounds, used in order and repeating every four modes.
     */
    public static final String[] bgColors = new String[]{"#ffda6d", "#ff5875", "#55c0fb", "#ffffff"};

    public ActivityBreakBinding binding;

    public BaseRecyclerAdapter<JSONObject> adapter;

    public StaggeredGridLayoutManager layoutManager;

    public int itemSize;

    /**
     * Cleared and refilled on each load, so repeated loads never duplicate cards.
     */
    public List<JSONObject> dataList = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBreakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupStatusBar();
        setupRecyclerView();
        loadData();
        binding.btnClose.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void setupStatusBar() {
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    public final int getColumnCount() {
        // A tablet gets three columns and a phone gets two.
        return QMUIDeviceHelper.isTablet(getContext()) ? 3 : 2;
    }

    public final int getSpacing() {
        return DensityUtils.dp2px(getContext(), 8f);
    }

    public final void setupRecyclerView() {
        int span = getColumnCount();
        int spacing = getSpacing();
        layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Cards are square and take the screen width minus 24dp divided by the column count. For
        // example, (1080 - 72) / 2 = 504px on a 1080px phone where 24dp is 72px.
        itemSize = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24f)) / span;
        binding.recyclerView.setLayoutManager(layoutManager);
        // The decoration adds 8dp of space above and to the left of each card.
        binding.recyclerView.addItemDecoration(new GridItemDecoration(spacing));
        adapter = createAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openLevelPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBreakSuccess(BreakSuccessEvent event) {
        loadData();
    }

    public final BaseRecyclerAdapter<JSONObject> createAdapter() {
        return new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_advence;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject data) {
                ItemRecyclerAdvenceBinding binding = ItemRecyclerAdvenceBinding.bind(holder.itemView);
                bindCard(binding, data);
            }
        };
    }

    public final void loadData() {
        dataList.clear();
        JSONArray modes = WemApplication.getInstance().getModesWithoutPkMouse();
        // With no modes, the adapter still receives the now-empty list, which clears the grid.
        if (!MatchUtils.isEmptyList(modes)) {
            for (int i = 0; i < modes.size(); i++) {
                JSONObject item = modes.getJSONObject(i);
                String color = pickColor(i);
                // The color is written into the mode entry itself, and bindCard reads it back from
                // there.
                item.put("bgColor", color);
                dataList.add(item);
            }
        }
        adapter.setData(dataList);
    }

    public final void bindCard(ItemRecyclerAdvenceBinding binding, JSONObject data) {
        ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
        layoutParams.width = itemSize;
        // Width and height are both itemSize, which keeps every card square.
        layoutParams.height = itemSize;
        binding.tvTitle.setText(data.getString("name"));
        binding.tvTitle.setTextSize(20);
        String bgColor = data.getString("bgColor");
        // bgColor always comes from bgColors through loadData, so parseColor gets a valid hex
        // string.
        binding.bgView.setBackgroundColor(Color.parseColor(bgColor));
    }

    private void openLevelPage(View anchor, int position) {
        // The entry's "mode" value becomes the extra that AdvanceRoundActivity uses to choose its
        // level file.
        String mode = adapter.getItem(position).getString("mode");
        startActivity(new Intent(getContext(), AdvanceRoundActivity.class).putExtra("mode", mode));
    }

    public final String pickColor(int index) {
        // Any index wraps modulo the table length. For example, index 5 gives 5 % 4 = 1, which is
        // "#ff5875".
        return index < bgColors.length ? bgColors[index] : bgColors[index % bgColors.length];
    }

    public static class GridItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public GridItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the top and left offsets are set, so each card is spaced from the one above and
            // the one to its left.
            outRect.top = spacing;
            outRect.left = spacing;
        }
    }
}
