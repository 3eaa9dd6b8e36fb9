/*
 * Shows the advance game modes as a grid of colored square tiles, and a tap starts
 * AdvanceRoundActivity with that entry's mode. onCreate binds the views, then setupRecyclerView
 * creates the layout manager, spacing decoration and adapter, and only then does loadData fill the
 * adapter. loadData reads the mode config array from the application singleton and writes a
 * cycling background color into each entry it keeps. A BreakSuccessEvent on the main thread reruns
 * loadData and rebuilds the list.
 */
package com.braberia.Shure.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.home.AdvanceRoundActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvanceActivity extends BaseActivity {

    private StaggeredGridLayoutManager layoutManager;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tabBar)
    RelativeLayout tabBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setupRecyclerView. Both loadData and the click listener read it, so it must exist
     * before loadData runs.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;

    /**
     * Side length in pixels of every square tile. It is computed once in setupRecyclerView and
     * read by bindItem each time a tile is bound.
     */
    private int itemSize = 0;
    private List<JSONObject> items = new ArrayList<>();

    /**
     * Stays 0 here. The tile width formula uses it as a dp value, and the decoration uses it as a
     * raw pixel left offset.
     */
    private int itemSpacing = 0;

    /**
     * Tile colors assigned by list position, repeating every four entries.
     */
    String[] bgColors = {"#ffda6d",
            "#ff5875",
            "#55c0fb",
            "#ffffff"};

    private void initView() {
        //设置状态栏的高度
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    @OnClick({R.id.btnClose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnClose) {
            finish();
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Cleared first because loadData reruns on each BreakSuccessEvent; without this, the
        // entries would be appended a second time.
        items.clear();
        JSONArray array = WemApplication.getInstance().getModeConfigArray();
        if (!MatchUtils.isEmpty(array)) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject info = array.getJSONObject(i);
                // Both branches pick bgColors[i % 4]. For example, the sixth entry (i = 5) gets
                // index 1, "#ff5875".
                if (i >= bgColors.length) {
                    info.put("bgColor", bgColors[i % bgColors.length]);
                } else {
                    info.put("bgColor", bgColors[i]);
                }
                items.add(info);
            }
        }
        // Also runs when the array is empty, so the grid is emptied rather than left showing old
        // tiles.
        adapter.setData(items);
    }

    /**
     * 设置RecyclerView的属性
     */
    private void setupRecyclerView() {
        // Usable width is the screen width less 24 dp of padding. For example, 1080 px at 3x
        // density leaves 1008 px.
        int screenW = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(this, 24);
        int row = 2;//一行列数
        if (QMUIDeviceHelper.isTablet(this)) {
            row = 3;
        }
        // Splits the usable width among the columns after removing the gaps between them. With a 0
        // px gap term, 1008 px gives 504 px tiles on a phone and 336 px on a tablet; the cast
        // drops any fraction.
        itemSize = (int) (1.0 * (screenW - DensityUtils.dp2px(this, itemSpacing * (row - 1))) / row);


        // The anonymous subclass locks scrolling to the vertical axis.
        layoutManager = new StaggeredGridLayoutManager(row, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each tile gets itemSpacing px of room on its left and 10 px above.
                outRect.left = itemSpacing;
                outRect.top = 10;
            }
        });
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_advence;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, final JSONObject item) {
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                View bgView = holder.getView(R.id.bgView);


                // Forces each tile to an itemSize square, whatever size the item layout declares.
                ViewGroup.LayoutParams layoutParams1 = rootLayout.getLayoutParams();
                layoutParams1.width = itemSize;
                layoutParams1.height = itemSize;


                tvTitle.setText((item.getString("name") + ""));

                // The color string is the one loadData wrote from bgColors.
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));

                // Text size grows with the tile. A 504 px tile gives 8 + 25.2 = 33.2, which
                // setTextSize reads in its default unit, sp.
                tvTitle.setTextSize((float) (8 + (float) (0.05 * itemSize)));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The entry's mode string travels as the "mode" extra, naming the game mode for
                // the next screen.
                JSONObject item = adapter.getItem(position);
                String mode = item.getString("mode");
                startActivity(new Intent(AdvanceActivity.this, AdvanceRoundActivity.class).putExtra("mode", mode));
            }
        });
    }

    /**
     * 闯关成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void breakSuccessCallback(BreakSuccessEvent event) {
        // Rebuilds the list and its colors after a level is won.
        loadData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        ButterKnife.bind(this);

        // setupRecyclerView must run before loadData, because loadData calls setData on the
        // adapter that setupRecyclerView creates.
        setupRecyclerView();
        initView();

        loadData();
    }
}
