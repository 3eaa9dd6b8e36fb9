/*
 * Lets the user view and edit color pairs that are stored in preferences as a JSON array of
 * objects with "bgColor" and "textColor". Style modes 0 and 1 share the "colorStyle" list, and
 * mode 2 uses "colorStyleMode2". onCreate builds the adapter first, then loadData fills the shared
 * items list from the key that STYLE_MODE selects. Tapping a row opens an action sheet for
 * background or text, then a color dialog. The choice is written into items and the whole list is
 * saved back under the current mode's key. The reset button replaces items with built-in defaults
 * and saves them the same way.
 */
package com.braberia.Shure.activity.mime;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.ColorAlertView;
import com.braberia.Shure.custom.ColorPreviewAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityColorBinding;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ColorActivity extends BaseActivity {

    public ActivityColorBinding binding;

    public BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Indexed by the action-sheet choice: 0 edits "bgColor" and 1 edits "textColor", in the same
     * order as the sheet's labels.
     */
    public String []itemKeys = {"bgColor","textColor"};
    /**
     * Single list behind the adapter; loadData, restoreDefaultColors and the color callback all
     * change it in place and hand it to setData again.
     */
    public List<JSONObject> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // setupRecycler must run before loadData, because loadData calls setData on the adapter
        // that setupRecycler creates.
        setupRecycler();
        loadData();
        initView();
        bindClicks();
    }

    public final void initView() {

        // Sizes the spacer view to the device status bar height so the content starts below it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

    }

    public final void loadData() {
        // STYLE_MODE decides which stored list is read; a value other than 0, 1 or 2 reads neither
        // list and leaves items empty.
        int styleMode = (int) SPUtils.getPreference(this,"STYLE_MODE",0);
        if(styleMode==0||styleMode==1){
            // Prefixing an empty string turns the stored preference object into text before it is
            // parsed as a JSON array; each element is added to items as one color entry.
            JSONArray jsonArray= JSONArray.parseArray(""+SPUtils.getPreference(getContext(),"colorStyle",""));
            if(!MatchUtils.isEmptyList(jsonArray)){
                for (int i = 0; i < jsonArray.size(); i++) {
                    items.add(jsonArray.getJSONObject(i));
                }
            }
        }else if(styleMode==2){
            JSONArray jsonArray= JSONArray.parseArray(""+SPUtils.getPreference(getContext(),"colorStyleMode2",""));
            if(!MatchUtils.isEmptyList(jsonArray)){
                for (int i = 0; i < jsonArray.size(); i++) {
                    items.add(jsonArray.getJSONObject(i));
                }
            }
        }
        adapter.setData(items);

        // The empty hint shows only when no entries were loaded, for example when nothing has been
        // stored yet for this mode.
        binding.tvEmpty.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void bindClicks() {
        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnDefault.setOnClickListener(this::onResetClick);
        binding.btnPreview.setOnClickListener(this::onPreviewClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onResetClick(View v) {
        restoreDefaultColors();
    }

    private void onPreviewClick(View v) {
        new ColorPreviewAlertView(getContext()).show();
    }

    /**
     * 恢复系统默认颜色
     */
    public final void restoreDefaultColors() {
        // Clears the list first so the defaults replace the current entries instead of being
        // appended to them.
        items.clear();
        int styleMode = (int) SPUtils.getPreference(this,"STYLE_MODE",0);
        if(styleMode==0||styleMode==1){
            // Modes 0 and 1 get four entries. "#ffffff" gets "#000000" text and every other
            // background gets "#ffffff" text, so "#ff5875" is saved as textColor "#ffffff" with
            // bgColor "#ff5875".
            String[] colors = new String[]{"#ffda6d", "#ff5875","#55c0fb", "#ffffff"};
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < colors.length; i++) {
                JSONObject jsonObject = new JSONObject();
                if(colors[i].equals("#ffffff")){
                    jsonObject.put("textColor","#000000");
                }else{
                    jsonObject.put("textColor","#ffffff");
                }
                jsonObject.put("bgColor",colors[i]);
                jsonArray.add(jsonObject);
                items.add(jsonObject);
            }
            // Written to the same key that loadData reads for this mode, so the defaults are what
            // the next launch shows.
            SPUtils.putPreference(getContext(),"colorStyle",jsonArray.toJSONString());
            adapter.setData(items);
        }else if(styleMode==2){
            // Mode 2 gets a single entry: background "#ffffff" with "#000000" text.
            String[] colors = new String[]{"#ffffff"};
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("textColor","#000000");
            jsonObject.put("bgColor",colors[0]);
            jsonArray.add(jsonObject);
            items.add(jsonObject);
            SPUtils.putPreference(getContext(),"colorStyleMode2",jsonArray.toJSONString());
            adapter.setData(items);
        }
    }

    public final void setupRecycler() {
        // Rows created by this layout manager default to full width and the height of their
        // content.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
            }
        });

        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_color_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder h, int position, JSONObject item) {
                View bgView = h.getView(R.id.bgView);
                // Titles count from one, so position 0 shows "颜色1".
                h.setText2(R.id.tvTitle, ("颜色") + (position + 1));
                TextView tvContent = h.getTextView(R.id.tvContent);
                // Both stored values must be strings that Color.parseColor accepts, such as
                // "#ffda6d"; any other string makes it throw while the row is bound.
                tvContent.setTextColor(Color.parseColor(item.getString("textColor")));
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sheet lists background first and text second, matching the order of
                // itemKeys.
                new AlertView("自定义颜色",
                        null,
                        "取消", null,
                        new String[]{"背景颜色","文字颜色"}, getContext(), AlertView.Style.ActionSheet, new com.braberia.Shure.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int which) {
                        KLog.a("===01"+which);
                        // A which of -1 ends here without opening the color dialog; any other
                        // value is used as an index into itemKeys.
                        if(which==-1){
                            return;
                        }
                        // Picks the JSON key to change. The row position and this key are captured
                        // for the delayed callback below.
                        String title = itemKeys[which];

                        // 延迟显示颜色对话框
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 500 ms after the sheet choice is made, then opens the color
                                // picker for the captured row and key.
                                new ColorAlertView(getContext(), new ColorAlertView.OnColorListener() {
                                    @Override
                                    public void onColorSelected(int color, String hexValue) {
                                        // Changes the tapped entry in place, then rebinds the list
                                        // and serializes all of it, not just the one entry.
                                        items.get(position).put(title,hexValue);
                                        adapter.setData(items);

                                        JSONArray jsonArray = new JSONArray();
                                        jsonArray.addAll(items);
                                        MobclickAgent.onEvent(getContext(), "Color_Custom", AppUtils.getChannel(getContext()));

                                        // STYLE_MODE is read again when the color is chosen, so
                                        // the list is saved under the key for whichever mode is
                                        // current then; for a mode outside 0 to 2, nothing is
                                        // saved.
                                        int styleMode = (int) SPUtils.getPreference(getContext(),"STYLE_MODE",0);
                                        if(styleMode==0||styleMode==1){
                                            SPUtils.putPreference(getContext(),"colorStyle",jsonArray.toJSONString());
                                        }else if(styleMode==2){
                                            SPUtils.putPreference(getContext(),"colorStyleMode2",jsonArray.toJSONString());
                                        }
                                    }
                                }).show();
                            }
                        }, 500);



                    }
                }).show();

            }
        });

        binding.recyclerView.setAdapter(adapter);
    }

}
