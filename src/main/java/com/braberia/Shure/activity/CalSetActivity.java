/*
 * Shows four calculation modes as switches and saves which ones are enabled inside one JSON object
 * stored under "styleCalMode". onCreate builds the adapter first; loadData then creates the four
 * rows and copies each stored true flag onto its row. When the user flips a switch, the row's
 * isCheck is inverted and every row is counted. If no mode would stay on, the change is refused;
 * otherwise the matching key in the stored JSON is flipped.
 */
package com.braberia.Shure.activity;

import lib.log.logger.Logger;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.util.EmptyUtils;
import com.braberia.Shure.util.SpUtils;
import com.braberia.Shure.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CalSetActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.btnDefault)
    Button btnDefault;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Each row is a JSONObject with title, key and isCheck; the switch listener changes the row
     * object that was bound to it.
     */
    private List<JSONObject> modeItems = new ArrayList<JSONObject>();
    private BaseRecyclerAdapter<JSONObject> adapter;

    private void initView() {

        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

    }

    /**
     * This has to run before loadData, because loadData hands its rows to the adapter created
     * here.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows get full width and wrap-content height, so each switch row stretches across
                // the list.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null){

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_recycler_cal_set_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final JSONObject item) {

                holder.setText(R.id.tvTitle, item.getString("title"));

                final SwitchButton soundSwitch = (SwitchButton)holder.getView(R.id.soundSwitch);
                soundSwitch.setChecked(item.getBoolean("isCheck"));
                soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Logger.d("===isChecked"+isChecked);
                        // The flag is inverted from its stored value instead of being set from
                        // isChecked, so each change event flips it once.
                        item.put("isCheck", item.getBoolean("isCheck")?false:true);
                        int checkLen = 0;
                        // Counts enabled rows after the flip; for example, if only 加法 was on and
                        // is switched off, the count is 0.
                        for (int i=0;i<adapter.getItemCount();i++) {
                            JSONObject mItem = adapter.getItem(i);
                            if (mItem.getBoolean("isCheck")) {
                                checkLen++;
                            }
                        }
                        // At least one calculation mode must stay enabled
                        if (checkLen == 0) {
                            ToastUtils.showShort(CalSetActivity.this, "至少选择一种计算方式");
                            soundSwitch.setChecked(true);
                            item.put("isCheck", true);
                        } else {
                            // The switch change is saved by flipping that key in the stored JSON,
                            // not by writing isChecked.
                            toggleMode(item.getString("key"));
                        }
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the stored mode JSON, inverts one field and writes the whole object back. Nothing is
     * written when the stored string is empty or parses to an empty object.
     */
    private void toggleMode(String field) {
        // Appending "" turns whatever SpUtils returns into a String before it is parsed.
        String modeJson = SpUtils.get(this, "styleCalMode", "")+"";
        Boolean isCheck = false;
        if (!EmptyUtils.isEmpty(modeJson)) {
            JSONObject jsonObject = JSON.parseObject(modeJson);
            if (!EmptyUtils.isEmpty(jsonObject)) {
                // A missing or empty field counts as false; for example, stored {"modeJia":true}
                // with field "modeJian" reads false and is saved as true.
                isCheck = (EmptyUtils.isEmpty(jsonObject.get(field))?false:jsonObject.getBoolean(field));
                jsonObject.put(field, isCheck?false:true);
                SpUtils.put(getContext(), "styleCalMode", jsonObject.toJSONString());
            }
        }
    }

    private void loadData() {
        // Titles and keys pair up by index, and that index is the row position checked against the
        // stored flags below.
        String[] titleList = {"加法","减法","乘法","除法"};
        String[] keyList = {"modeJia","modeJian","modeCheng","modeChu"};
        for (int i=0;i<titleList.length;i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", titleList[i]);
            jsonObject.put("key", keyList[i]);
            // Every mode starts off; only a stored true value turns a row on.
            jsonObject.put("isCheck", false);
            modeItems.add(jsonObject);
        }

        String modeJson = SpUtils.get(this, "styleCalMode", "")+"";
        Boolean isModeJia = false;
        Boolean isModeJian = false;
        Boolean isModeCheng = false;
        Boolean isModeChu = false;
        if (!EmptyUtils.isEmpty(modeJson)) {
            JSONObject jsonObject = JSON.parseObject(modeJson);
            if (!EmptyUtils.isEmpty(jsonObject)) {
                // A missing or empty value counts as false, so an older stored object without some
                // keys still loads.
                isModeJia = (EmptyUtils.isEmpty(jsonObject.get("modeJia"))?false:jsonObject.getBoolean("modeJia"));
                isModeJian = (EmptyUtils.isEmpty(jsonObject.get("modeJian"))?false:jsonObject.getBoolean("modeJian"));
                isModeCheng = (EmptyUtils.isEmpty(jsonObject.get("modeCheng"))?false:jsonObject.getBoolean("modeCheng"));
                isModeChu = (EmptyUtils.isEmpty(jsonObject.get("modeChu"))?false:jsonObject.getBoolean("modeChu"));

                // Rows 0 to 3 follow the order of keyList: modeJia, modeJian, modeCheng, modeChu.
                if (isModeJia) {
                    modeItems.get(0).put("isCheck", true);
                }
                if (isModeJian) {
                    modeItems.get(1).put("isCheck", true);
                }
                if (isModeCheng) {
                    modeItems.get(2).put("isCheck", true);
                }
                if (isModeChu) {
                    modeItems.get(3).put("isCheck", true);
                }
            }
        }

        adapter.setData(modeItems);

        // After the loop above, modeItems holds four rows, so this call hides tvEmpty.
        if (modeItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_set);
        ButterKnife.bind(this);

        initRecyclerView();
        // Must follow initRecyclerView, because it calls adapter.setData.
        loadData();

        // Sizes the status-bar spacer; this only needs the bound statusBar view, so it can run
        // after the list is filled.
        initView();
    }

    @OnClick({R.id.btnClose, R.id.btnDefault})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
        }
    }
}
