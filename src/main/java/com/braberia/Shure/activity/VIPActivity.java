/*
 * Shows the membership screen: on creation it fills a list of purchasable plans from
 * payConfig/vipList, shows the level of the cached Member, and uses the app parameters to choose
 * between the plan list and a redeem-code button. Tapping a plan goes through wxPay, which asks
 * for consent while the protocol checkbox is unticked; startPay then requests a prepay id from
 * wx_pay/shurePrePay and hands it to WxPayHelper. A code entered in CDKeyDialog is posted to
 * cdkey/reward instead. A successful redemption and a success payment event both call
 * loadMemberInfo, which replaces the application's cached Member and rewrites the level text. The
 * shared progressDialog is shown before each order request and dismissed in both of its callbacks.
 */
package com.braberia.Shure.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.dialog.MessageDialog;
import com.braberia.Shure.dialog.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.event.WxPayEvent;
import com.braberia.Shure.custom.CDKeyDialog;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.http.HttpCallback;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.EmptyUtils;
import com.braberia.Shure.utils.KeyboardUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.braberia.Shure.utils.WxPayHelper;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;

import app.debug.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tvCurrVIP)
    TextView tvCurrVIP;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.layoutRecycler)
    RelativeLayout layoutRecycler;
    @BindView(R.id.btnCDKey)
    RelativeLayout btnCDKey;
    @BindView(R.id.checkProtocol)
    CheckBox checkProtocol;
    /**
     * Created once in onCreate; its listener reads this field back, which works because clicks can
     * only arrive after the assignment has finished.
     */
    private CDKeyDialog cdKeyDialog;
    /**
     * Holds one JSONObject per plan row; startPay reads the row's id and name back from it by
     * position.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);

        // Must exist before any request below can show it; redeemCDKey, startPay and their
        // callbacks all share this one instance.
        progressDialog = new SVProgressHUD(this);
        // initRecyclerView must run before loadData, because loadData's success callback calls
        // adapter.setData and would otherwise find no adapter.
        initRecyclerView();
        loadData();

        // When the cached Member is empty, tvCurrVIP keeps whatever text its layout gives it.
        Member member = WemApplication.getInstance().getMember();
        if (!EmptyUtils.isEmpty(member)) {
            if (member.isForeverVIP()) {
                tvCurrVIP.setText("当前等级：永久会员");
            } else if (member.isVIP()) {
                // Only a date string longer than ten characters is shown, cut to its first ten;
                // for example a value of length 19 keeps its leading 10 characters, while a
                // shorter or empty value leaves the text unchanged.
                if (!EmptyUtils.isEmpty(member.getVipValidDate()) && member.getVipValidDate().length() > 10) {
                    tvCurrVIP.setText("当前等级：普通会员 " + member.getVipValidDate().substring(0, 10) + "到期");
                }
            } else {
                tvCurrVIP.setText("当前等级：普通用户");
            }
        }

        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        cdKeyDialog = new CDKeyDialog(this, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int index) {
                // The keyboard is closed for every button of the dialog, not only the confirming
                // one.
                KeyboardUtils.closeKeybord(cdKeyDialog.getEtCDKey(), getContext());
                // Index 0 is the confirming option; any other index only closes the keyboard.
                if (index == 0) {
                    if (EmptyUtils.isEmpty(cdKeyDialog.getEtCDKey().getText().toString())) {
                        ToastUtils.showShort(getContext(), "兑换码不能为空");
                        return;
                    }
                    // The request waits 500 ms and reads the input field again when it fires, so
                    // the code sent is the field's text at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            redeemCDKey(cdKeyDialog.getEtCDKey().getText().toString());
                        }
                    }, 500);
                }
            }
        });

        AppParam appParam = WemApplication.getInstance().getAppParam();
        // A null AppParam or a false isCdkey shows the plan list; only an explicit true swaps it
        // for the redeem-code button.
        if (!EmptyUtils.isEmpty(appParam) && appParam.isCdkey()) {
            layoutRecycler.setVisibility(View.GONE);
            btnCDKey.setVisibility(View.VISIBLE);
        } else {
            layoutRecycler.setVisibility(View.VISIBLE);
            btnCDKey.setVisibility(View.GONE);
        }
    }

    private SVProgressHUD progressDialog;


    /**
     * Posts the code under the key code to cdkey/reward; on success it reloads the member so the
     * level text reflects the redemption, and on failure it shows the server's message.
     */
    private void redeemCDKey(String cdkey) {
        progressDialog.showWithStatus("正在创建订单");
        Map<String, String> params = new HashMap<>();
        params.put("code", cdkey);
        apiClient.postData(new HttpCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                progressDialog.dismiss();
                Logger.d("=======onSuccess");
                ToastUtils.showShort(getContext(), "兑换成功");
                loadMemberInfo();
            }

            @Override
            public void onFailure(String message) {
                Logger.d("onFailure" + message);
                progressDialog.dismiss();
                ToastUtils.showLong(getContext(), message);
            }
        }, getContext(), params, "cdkey/reward");
    }

    private void initRecyclerView() {
        // Children get MATCH_PARENT width and WRAP_CONTENT height by default, so each plan card
        // spans the list's width.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
            }
        });
        // Row spacing is 5 dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        // Starts with no data; loadData supplies the rows later through setData.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_recycler_vip_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final JSONObject item) {
                holder.setText(R.id.tvVIPTitle, item.getString("name"));
                // The price is the raw amt string after a currency sign, with no formatting; an
                // amt of 30 shows as ￥30.
                holder.setText(R.id.tvPrice, "￥" + item.getString("amt"));
                holder.setClickListener(R.id.btnVIP, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d("vip:==");
                        // The position captured at bind time is passed on, and startPay uses it to
                        // look up the same row in the adapter.
                        wxPay(position);
                    }
                });

                // Both branches are needed because row views are recycled: a view first bound at
                // position 0 would otherwise keep tvContent visible when reused for a later row.
                if (position == 0) {
                    holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvContent).setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends an empty parameter map to member/shureIndex and rebuilds the Member from the member
     * object in the response; the cached Member is replaced before the text is updated, so later
     * reads of it see the new level.
     */
    private void loadMemberInfo() {
        Map<String, String> params = new HashMap<>();
        apiClient.getData(new HttpCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                if (!EmptyUtils.isEmpty(data)) {
                    JSONObject memberJson = (JSONObject) data.get("member");
                    Member member = new Member(memberJson, getContext());
                    WemApplication.getInstance().setMember(member);
                    if (member.isForeverVIP()) {
                        tvCurrVIP.setText("当前等级：永久会员");
                    } else if (member.isVIP()) {
                        // Unlike onCreate, this shows the whole vipValidDate string without
                        // cutting it to ten characters.
                        tvCurrVIP.setText("当前等级：普通会员 " + member.getVipValidDate() + "到期");
                    } else {
                        tvCurrVIP.setText("当前等级：普通用户");
                    }

                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showLong(getContext(), message);
            }
        }, getContext(), params, "member/shureIndex");
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btnClose, R.id.btnCDKey})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnCDKey:
                cdKeyDialog.show();
                break;
        }
    }

    /**
     * With the checkbox unticked, a consent dialog is shown and the method returns without paying;
     * its listener carries the row position so payment can continue after consent. With it ticked,
     * payment starts at once.
     */
    public void wxPay(final int position) {
        if (!checkProtocol.isChecked()) {
            new MessageDialog("提示", "是否同意会员服务说明", "取消",
                    null, new String[]{"同意"}, getContext(), MessageDialog.DialogType.Alert,
                    new ProtocolAgreeListener(this, position)).show();
            return;
        } else {
            startPay(position);
        }
    }

    /**
     * Sends the row's id as payId, its name as content and the device brand as channel to
     * wx_pay/shurePrePay.
     */
    final void startPay(final int position) {
        progressDialog.showWithStatus("正在创建订单");
        /**微信支付辅助类*/
        final WxPayHelper wxPayHelper = new WxPayHelper(getContext());
        //调用预支付流水接口生成预支付流水号prepayId
        Map<String, String> params = new HashMap<>();
        params.put("payId", "" + adapter.getItem(position).getString("id"));
        params.put("content", "" + adapter.getItem(position).getString("name"));

        params.put("channel", Build.BRAND);
        apiClient.postData(new HttpCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                progressDialog.dismiss();
                //唤醒微信
                Logger.d("=======onSuccess");
                String prepayId = "" + data.get("prepayId");
                // A non-empty prepay id is handed to WxPayHelper to open the payment;
                // wxPayCallback handles any WxPayEvent posted afterwards.
                if (!EmptyUtils.isEmpty(prepayId)) {
                    Logger.d("========" + prepayId);
                    //成功则将后续所需的参数交给WxPayHelper处理
                    wxPayHelper.sendReq(prepayId);
                } else {
                    // Without a prepay id the purchase cannot go on here, so the user is offered
                    // to copy a support contact to the clipboard instead.
                    new MessageDialog("提示", "暂时无法直接购买，请微信联系客服购买VIP\nwx_service01",
                            null, null, new String[]{"复制微信号"}, getContext(), MessageDialog.DialogType.Alert,
                            new OnItemClickListener() {
                                public void onItemClick(Object item, int index) {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", "wx_service01"));
                                    ToastUtils.showShort(getContext(), "复制成功");
                                    final PackageManager packageManager = getPackageManager();// 获取packagemanager
                                    // getLaunchIntentForPackage returns null when the package is
                                    // not installed, and the launch below is then skipped.
                                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                    // 未安装微信时没有启动入口
                                    if (intent != null) {
                                        // A fresh launcher intent is built from only the resolved
                                        // component, with FLAG_ACTIVITY_NEW_TASK, so the app opens
                                        // at its main entry in its own task.
                                        Intent lanucherIntent = new Intent(Intent.ACTION_MAIN);
                                        lanucherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        lanucherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        lanucherIntent.setComponent(intent.getComponent());
                                        startActivity(lanucherIntent);
                                    }
                                }
                            }
                    ).show();

                }
            }

            @Override
            public void onFailure(String message) {
                Logger.d("onFailure" + message);
                progressDialog.dismiss();
                ToastUtils.showLong(getContext(), message);
            }
        }, getContext(), params, "wx_pay/shurePrePay");
    }

    /**
     * Receives WxPayEvent on the main thread because it touches views; error code 0 counts as
     * success, and any other code is ignored without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WxPayEvent event) {
        if (event.getErrCode() == 0) {
            loadMemberInfo();
            new MessageDialog("提示", "恭喜您已购买成功！",
                    null, null, new String[]{"确定"}, getContext(), MessageDialog.DialogType.Alert, new OnItemClickListener() {
                // The listener does nothing; the dialog only reports the success.
                public void onItemClick(Object item, int index) {

                }
            }).show();
        }
    }

    /**
     * Fetches the plan list from payConfig/vipList with no parameters and copies each element of
     * the list array into the adapter.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        apiClient.getData(new HttpCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                List<JSONObject> list = new ArrayList<>();
                // A null or empty response, or a missing or empty list, leaves the list empty;
                // setData still runs so old rows are cleared, and tvEmpty is shown. With three
                // entries, three rows are bound and tvEmpty is hidden.
                if (!EmptyUtils.isEmpty(data)) {
                    JSONArray json = (JSONArray) data.get("list");
                    if (!EmptyUtils.isEmpty(json)) {
                        for (int i = 0; i < json.size(); i++) {
                            list.add(json.getJSONObject(i));
                        }
                    }
                }
                adapter.setData(list);
                if (list.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String message) {
                // On failure the adapter keeps its previous rows and tvEmpty is unchanged; only
                // the server's message is shown.
                ToastUtils.showLong(getContext(), message);
            }
        }, getContext(), params, "payConfig/vipList");
    }

}
