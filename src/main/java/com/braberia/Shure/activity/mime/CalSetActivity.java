/*
 * Shows four switches for addition, subtraction, multiplication and division and keeps their
 * on/off state in a JSON object stored under the styleCalMode preference. loadData builds the four
 * rows, all off, then turns on each row whose key is true in the stored JSON. Because loadData
 * calls adapter.setData, initRecycler must run before it. Toggling a switch updates its row,
 * refuses to leave all four off, and otherwise flips the matching key through saveCalcMode.
 */
package com.braberia.Shure.activity.mime;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityCalSetBinding;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class CalSetActivity extends BaseActivity {

    public ActivityCalSetBinding binding;

    public BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Row order matches the titles and keys arrays in loadData, which addresses rows by index 0 to
     * 3.
     */
    public List<JSONObject> calcItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initRecycler();

        loadData();
        initView();
        bindListeners();
    }

    public final void initView() {
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    public final void initRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows fill the full width of the list and wrap their height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_recycler_cal_set_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                holder.setText2(R.id.tvTitle, item.getString("title"));
                SwitchButton mSwitch = (SwitchButton) holder.getView(R.id.soundSwitch);
                mSwitch.setChecked(item.getBoolean("isCheck"));
                mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        KLog.a("===isChecked" + isChecked);
                        // The row's flag is flipped rather than set from isChecked, so it tracks
                        // how many times the switch has fired.
                        item.put("isCheck", !item.getBoolean("isCheck"));
                        List<Boolean> checkList = new ArrayList<>();
                        // Collects every row's flag across the adapter and then counts the rows
                        // that are on.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            checkList.add(adapter.getItem(i).getBoolean("isCheck"));
                        }
                        int checkNum = 0;
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i)) {
                                checkNum++;
                            }
                        }
                        // Turning off the last active mode is undone: the switch and the row go
                        // back to on, and nothing is saved.
                        if (checkNum == 0) {
                            ToastUtils.showShort(CalSetActivity.this.getContext(), "至少选择一种计算方式");
                            mSwitch.setChecked(true);
                            item.put("isCheck", true);
                        }else {
                            // Any other change toggles the saved value for this row's key.
                            saveCalcMode(item.getString("key"));
                        }
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }


    public final void bindListeners() {
        binding.btnClose.setOnClickListener(this::onBackClicked);
        binding.btnDefault.setOnClickListener(CalSetActivity::onHelpClicked);
    }

    public final void loadData() {
        String[] titles = new String[]{"加法", "减法", "乘法", "除法"};
        String[] keys = new String[]{"modeJia", "modeJian", "modeCheng", "modeChu"};
        for (int i = 0; i < titles.length; i++) {
            JSONObject item = new JSONObject();
            item.put("title", titles[i]);
            item.put("key", keys[i]);
            item.put("isCheck", false);
            calcItems.add(item);
        }

        // Concatenating with "" turns whatever getPreference returns into a String before the
        // blank check.
        String spCalMode = "" + SPUtils.getPreference(this, "styleCalMode", "");
        if (!MatchUtils.isBlank(spCalMode)) {
            JSONObject jsonObject = JSONObject.parseObject(spCalMode);
            if (!MatchUtils.isEmptyMap(jsonObject)) {
                // A key counts as on only when it is present, not blank and true; a missing key
                // leaves its row off.
                boolean modeJia = !MatchUtils.isBlankObject(jsonObject.get("modeJia")) && jsonObject.getBoolean("modeJia");
                if (modeJia) {
                    calcItems.get(0).put("isCheck", true);
                }
                boolean modeJian = !MatchUtils.isBlankObject(jsonObject.get("modeJian")) && jsonObject.getBoolean("modeJian");
                if (modeJian) {
                    calcItems.get(1).put("isCheck", true);
                }
                boolean modeCheng = !MatchUtils.isBlankObject(jsonObject.get("modeCheng")) && jsonObject.getBoolean("modeCheng");
                if (modeCheng) {
                    calcItems.get(2).put("isCheck", true);
                }
                boolean modeChu = !MatchUtils.isBlankObject(jsonObject.get("modeChu")) && jsonObject.getBoolean("modeChu");
                if (modeChu) {
                    calcItems.get(3).put("isCheck", true);
                }
            }
        }

        adapter.setData(calcItems);
        binding.tvEmpty.setVisibility(calcItems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void onHelpClicked(View view) {
    }

    /**
     * Nothing is written when the preference is blank or holds an empty object, so a change is
     * saved only once styleCalMode already has at least one key.
     */
    public final void saveCalcMode(String key) {
        String spCalMode = "" + SPUtils.getPreference(this, "styleCalMode", "");
        if (!MatchUtils.isBlank(spCalMode)) {
            JSONObject jsonObject = JSONObject.parseObject(spCalMode);
            if (!MatchUtils.isEmptyMap(jsonObject)) {
                // The stored value is inverted, and a missing key reads as false. For example,
                // {"modeJia":true} with key modeJia becomes false, and a missing modeChu becomes
                // true.
                boolean mode = !(!MatchUtils.isBlankObject(jsonObject.get(key)) && jsonObject.getBoolean(key));

                jsonObject.put(key, mode);

                SPUtils.putPreference(getContext(), "styleCalMode", jsonObject.toJSONString());

            }
        }

    }
}
