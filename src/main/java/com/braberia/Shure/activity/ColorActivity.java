/*
 * Lists colour schemes, each a pair of bgColor and textColor hex strings. It lets the user edit
 * either colour of a row, or reset all rows to defaults. Schemes are stored as one JSON array:
 * "colorStyle" when STYLE_MODE is 0 or 1, and "colorStyleMode2" when it is 2. Every save reads
 * STYLE_MODE again and writes the whole array to the matching key. onCreate creates the adapter
 * before loadData fills it. An edit goes from a row tap to an action sheet, and then to a colour
 * picker.
 */
package com.braberia.Shure.activity;

import lib.log.logger.Logger;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.dialog.MessageDialog;
import com.braberia.Shure.dialog.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.PreviewDialog;
import com.braberia.Shure.custom.SelectDialog;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.util.ChannelUtil;
import com.braberia.Shure.util.EmptyUtils;
import com.braberia.Shure.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ColorActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.btnPreview)
    RelativeLayout btnPreview;
    @BindView(R.id.btnDefault)
    Button btnDefault;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    /**
     * The order matches the action sheet entries: choice 0 edits bgColor and choice 1 edits
     * textColor.
     */
    private String[] colorNames = {"bgColor", "textColor"};
    private List<JSONObject> colorItems = new ArrayList<JSONObject>();
    /**
     * Used as a default background; any default row with this background gets black text instead
     * of white.
     */
    private String whiteColor = "#ffffff";

    private void initView() {

        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

    }

    private BaseRecyclerAdapter<JSONObject> adapter;

    private void loadData() {
        // The stored value is cast to int. A mode other than 0, 1 or 2 loads no rows, so the empty
        // text is shown.
        int mode = (int) SpUtils.get(this, "STYLE_MODE", 0);
        if (mode == 0 || mode ==1) {
            String colorStyle = ""+SpUtils.get(getContext(), "colorStyle", "");
            JSONArray jsonArray = JSON.parseArray(colorStyle);
            // Rows are added only when the parsed array is not empty.
            if (!EmptyUtils.isEmpty(jsonArray)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    colorItems.add(jsonArray.getJSONObject(i));
                }
            }
        } else if (mode == 2) {
            String colorStyle = ""+SpUtils.get(getContext(), "colorStyleMode2", "");

            JSONArray jsonArray = JSON.parseArray(colorStyle);
            if (!EmptyUtils.isEmpty(jsonArray)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    colorItems.add(jsonArray.getJSONObject(i));
                }
            }
        }

        // Runs after initRecyclerView in onCreate, so adapter exists by this point.
        adapter.setData(colorItems);

        if (colorItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_recycler_color_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, JSONObject item) {
                View bgView = holder.getView(R.id.bgView);
                // Titles count from 1, so the row at position 0 is shown as 颜色1.
                holder.setText(R.id.tvTitle, "颜色"+(position+1));
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // stored values must be valid colour strings such as "#ffda6d".
                holder.getTextView(R.id.tvContent).setTextColor(Color.parseColor(item.getString("textColor")));
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
            }

        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String[] listItems = new String[]{"背景颜色", "文字颜色"};
                MessageDialog dialog = new MessageDialog("自定义颜色",  null, "取消", null, listItems,
                        ColorActivity.this,
                        MessageDialog.DialogType.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int i) {
                                Logger.d("===01"+i);
                                // An index of -1 is treated as no choice, and nothing changes.
                                if (i == -1) {
                                    return;
                                }
                                final String key = colorNames[i];
                                final Handler handler = new Handler();
                                // Open the color picker once the action sheet has closed
                                Runnable setColorDialog = new Runnable() {
                                    @Override
                                    public void run() {
                                        new SelectDialog(ColorActivity.this, new SelectDialog.OnColorPickListener() {
                                            @Override
                                            public void onItemClick(int pos, String color) {
                                                // position is the tapped row captured from the outer
                                                // click, so the picked colour replaces only that
                                                // row's chosen field.
                                                colorItems.get(position).put(key, color);
                                                adapter.setData(colorItems);
                                                JSONArray jsonArray = new JSONArray();
                                                // The whole list is serialised, so the save replaces
                                                // every stored scheme, not just the edited row.
                                                jsonArray.addAll(colorItems);
                                                MobclickAgent.onEvent(ColorActivity.this, "Color_Custom", ChannelUtil.getChannel(ColorActivity.this));

                                                // STYLE_MODE is read again at save time, so the edit
                                                // goes to the same key that loadData would read for
                                                // the current mode.
                                                int mode = (int) SpUtils.get(getContext(), "STYLE_MODE", 0);
                                                if (mode == 0 || mode == 1) {
                                                    SpUtils.put(getContext(), "colorStyle", jsonArray.toJSONString());
                                                } else if (mode == 2) {
                                                    SpUtils.put(getContext(), "colorStyleMode2", jsonArray.toJSONString());
                                                }
                                            }
                                        }).show();
                                    }
                                };

                                // The picker is created 500 ms after the sheet choice.
                                handler.postDelayed(setColorDialog, 500);
                            }
                        }
                );
                dialog.show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the rows and rebuilds the defaults for the current mode, saves them under that mode's
     * key and refreshes the list.
     */
    private void resetColors() {
        colorItems.clear();
        int mode = (int) SpUtils.get(getContext(), "STYLE_MODE", 0);
        if (mode == 0 || mode ==1) {
            String[] bgColors = new String[]{
                    "#ffda6d", "#ff5875", "#55c0fb", whiteColor
            };
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<bgColors.length;i++) {
                JSONObject item = new JSONObject();

                // For example, "#ffda6d" gets white text, while the white background gets
                // "#000000" text so the text stays readable.
                if (bgColors[i].equals(whiteColor)) {
                    item.put("textColor", "#000000");
                } else {
                    item.put("textColor", "#ffffff");
                }

                item.put("bgColor", bgColors[i]);
                jsonArray.add(item);
                colorItems.add(item);
            }

            SpUtils.put(getContext(), "colorStyle", jsonArray.toJSONString());
            adapter.setData(colorItems);
        } else if (mode == 2) {
            // Mode 2 resets to a single white row with black text.
            String[] bgColors = new String[]{
                    whiteColor
            };
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<bgColors.length;i++) {
                JSONObject item = new JSONObject();
                item.put("textColor", "#000000");
                item.put("bgColor", bgColors[i]);
                jsonArray.add(item);
                colorItems.add(item);
            }

            SpUtils.put(getContext(), "colorStyleMode2", jsonArray.toJSONString());
            adapter.setData(colorItems);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color);
        ButterKnife.bind(this);

        // The adapter must exist before loadData calls setData on it.
        initRecyclerView();
        loadData();

        initView();
    }

    @OnClick({R.id.btnClose, R.id.btnPreview,R.id.btnDefault})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnPreview:
                new PreviewDialog(ColorActivity.this).show();
                break;
            case R.id.btnDefault:
                // Overwrites the stored schemes for the current mode with the defaults right away.
                resetColors();
                break;
        }
    }
}
