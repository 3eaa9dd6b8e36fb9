/*
 * Shows the VIP plans the server offers and the member's current VIP state, and runs a purchase
 * through WeChat Pay. onCreate builds the list, requests the plans from "payConfig/vipList" and
 * shows the status of the member cached in WemApplication. A buy tap passes the agreement check in
 * onPurchaseClick, either straight or through showAgreementDialog, and reaches createOrder, which
 * asks the server for a prepay id. A non-blank id goes to WXApiUse; otherwise the user is offered
 * a customer-service WeChat ID to copy before WeChat opens. A WXPayEvent with code 0 re-fetches
 * the member, which refreshes the status text, and shows a success alert.
 */
package com.braberia.Shure.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.databinding.ActivityVipBinding;
import com.braberia.Shure.databinding.ItemRecyclerVipListBinding;
import com.braberia.Shure.event.WXPayEvent;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.model.Member;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.braberia.Shure.utils.WXApiUse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPActivity extends BaseActivity {

    /**
     * Assigned in onCreate; every view access below depends on it.
     */
    public ActivityVipBinding binding;
    /**
     * Created in setupRecycler; createOrder reads the chosen plan's JSON back from it by position.
     */
    public BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Main-looper handler, used to delay the purchase by 500 ms after the user agrees in the
     * dialog.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in initProgressHud and dismissed in both createOrder callbacks, so it must exist
     * before any order is created.
     */
    public SVProgressHUD progressHud;

    /**
     * 读取会员信息
     */
    public final void fetchMember() {
        // No parameters are sent; the endpoint alone selects the member data.
        Map<String, String> params = new HashMap<>();
        networkManager.request(new ResponseListener() {
            @Override
            public void onResponse(String msg) {
                // Any message the request reports through onResponse is shown as a long toast.
                ToastUtils.showLong(VIPActivity.this, msg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                // The cached member is replaced only when the response carries a "member" entry;
                // otherwise the shown status stays as it was.
                if (map != null && map.containsKey("member")) {
                    JSONObject json = (JSONObject)map.get("member");
                    Member member = new Member(json, VIPActivity.this);
                    // Storing the member globally is what lets refreshVipStatus, which reads from
                    // WemApplication, show the new state.
                    WemApplication.getInstance().setMember(member);
                    refreshVipStatus();
                }
            }
        }, this, params, "member/shureIndex");
    }

    public final void createOrder(int position) {
        progressHud.showWithStatus("正在创建订单");

        JSONObject json = adapter.getItem(position);
        if (json == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Plan id and name come from the plan JSON loaded by loadData; the channel is the device
        // brand string from Build.BRAND.
        params.put("payId", json.getString("id"));
        params.put("content", json.getString("name"));
        params.put("channel", Build.BRAND);
        networkManager.payRequest(new ResponseListener() {
            @Override
            public void onResponse(String msg) {
                progressHud.dismiss();
                ToastUtils.showLong(VIPActivity.this, msg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                progressHud.dismiss();

                // prepayId stays null when the map is null, which falls through to the copy-WeChat
                // dialog.
                String prepayId = null;
                if (map != null) {
                    prepayId = map.get("prepayId").toString();
                }
                // A non-blank prepay id starts WeChat Pay; the outcome is handled in wxPayCallback
                // when a WXPayEvent is posted.
                if (!MatchUtils.isBlank(prepayId)) {
                    WXApiUse wxapi = new WXApiUse(VIPActivity.this);
                    wxapi.pay(prepayId);
                } else {
                    // A blank or missing prepay id sends the user to buy through customer service
                    // instead.
                    showCopyWechatDialog();
                }
            }
        }, this, params, "wx_pay/shurePrePay");
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        binding.closeButton.setOnClickListener(this::onBackClick);
    }

    /**
     * 点击返回键
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 处理状态栏高度
     */
    public final void adjustStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
        // The layout params are changed in place with no explicit relayout; this works because it
        // runs from onCreate before the first layout pass, leaving the placeholder as tall as the
        // status bar.
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
    }

    /**
     * 更新列表项
     */
    public final void bindItem(ItemRecyclerVipListBinding holder, JSONObject json, int position) {
        holder.vipTitleView.setText(json.getString("name"));
        // The raw "amt" string is inserted into the price_format string resource.
        holder.priceView.setText(getString(R.string.price_format, json.getString("amt")));

        // Only the first plan shows its content view; both branches are needed because recycled
        // rows keep their earlier visibility.
        holder.contentView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // The position is captured at bind time and later used to look the plan up again in the
        // adapter.
        holder.buyButton.setOnClickListener(v -> handleItemClick(position, v));
    }

    /**
     * 显示购买成功提示
     */
    public final void showPurchaseSuccess() {
        // A single "确定" button with a null listener, so the alert only informs.
        new AlertView("提示",
                "恭喜您已购买成功！\n联系客服可以领取福利",
                null, null, new String[]{"确定"}, this,
                AlertView.Style.Alert, null).show();
    }

    /**
     * 拉取支付配置
     */
    public final void loadData() {
        Map<String, String> params = new HashMap<>();
        networkManager.request(new ResponseListener() {
            @Override
            public void onResponse(String msg) {
                ToastUtils.showLong(VIPActivity.this, msg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                // Starting from an empty list means a missing or null "list" still clears the
                // adapter and shows the empty text.
                List<JSONObject> list = new ArrayList<>();
                if (map != null && map.containsKey("list")) {
                    JSONArray array = (JSONArray)map.get("list");
                    if (array != null) {
                        for (int ii = 0; ii < array.size(); ii ++) {
                            list.add(array.getJSONObject(ii));
                        }
                    }
                }
                adapter.setData(list);
                // The empty text is visible exactly when there are no plans.
                binding.emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, this, params, "payConfig/vipList");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The HUD and status bar are set up first, and setupRecycler must run before loadData
        // because loadData's callback writes into the adapter; refreshVipStatus shows nothing if
        // no member is cached yet.
        initProgressHud();
        adjustStatusBarHeight();
        setupRecycler();
        loadData();
        refreshVipStatus();
        bindListeners();
    }

    /**
     * 复制微信
     */
    public final void copyWechatId() {
        // 复制微信号
        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the same fixed customer-service ID that showCopyWechatDialog displays, as a
        // plain-text clip labelled "text".
        ClipData clipData = ClipData.newPlainText("text", "example_cs01");
        copy.setPrimaryClip(clipData);

        ToastUtils.showShort(this, "复制成功");
    }

    /**
     * 处理购买点击事件
     */
    private void handleItemClick(int position, View view) {
        onPurchaseClick(position);
    }

    /**
     * 显示协议对话框
     */
    public final void showAgreementDialog(int position) {
        // onAgreementResult acts only when the callback index is 0; any other index leaves the
        // checkbox and purchase untouched.
        new AlertView("提示", "是否同意会员服务说明", "取消", null, new String[]{"同意"},
                this, AlertView.Style.Alert, (o, i1) ->
                onAgreementResult(position, o, i1)).show();
    }

    /**
     * 显示复制微信对话框
     */
    public final void showCopyWechatDialog() {
        // Whatever index the callback reports, onCopyWechatResult copies the ID and opens WeChat.
        new AlertView("提示", "暂时无法直接购买，请微信联系客服购买VIP\nexample_cs01", null,
                null, new String[]{"复制微信号"}, this, AlertView.Style.Alert,
                (o, position) -> onCopyWechatResult(o, position)).show();
    }

    /**
     * 协议对话框回调
     */
    private void onAgreementResult(int position, Object object, int which) {
        if (which == 0) {
            // Ticking the checkbox makes later taps skip the dialog; the purchase then starts 500
            // ms later on the main handler.
            binding.checkProtocol.setChecked(true);
            handler.postDelayed(() -> purchaseItem(position), 500);
        }
    }

    /**
     * 复制微信对话框回调
     */
    private void onCopyWechatResult(Object object, int position) {
        // The ID is copied first so it is already on the clipboard when WeChat opens.
        copyWechatId();
        openWeChat();
    }

    /**
     * 打开微信应用
     */
    public final void openWeChat() {
        try {
            // getLaunchIntentForPackage returns null when the WeChat package is not installed, in
            // which case nothing happens.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                // NEW_TASK starts WeChat in its own task rather than on this activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception while launching is reduced to a short toast.
            ToastUtils.showShort(this, "无法打开微信");
        }
    }

    /**
     * 刷新VIP状态显示
     */
    public final void refreshVipStatus() {
        Member member = WemApplication.getInstance().getMember();
        // With no cached member the status text is left unchanged.
        if (member == null) {
            return;
        }
        // The forever check comes first, so a forever member never reaches the dated branch.
        if (member.isForeverVIP()) {
            binding.currVipText.setText(R.string.forever_vip_status);
        } else if (member.isVIP()) {
            String vipValidDate = member.getVipValidDate();
            // Only the first 10 characters of the valid date are shown; a value of 10 characters
            // or fewer leaves the text unchanged.
            if (!MatchUtils.isBlank(vipValidDate) && vipValidDate.length() > 10) {
                binding.currVipText.setText(getString(R.string.vip_status_with_date,
                        vipValidDate.substring(0, 10)));
            }
        } else {
            binding.currVipText.setText(R.string.normal_user_status);
        }
    }

    /**
     * 发起支付
     */
    public final void onPurchaseClick(int position) {
        // Without the checkbox ticked the dialog is shown instead; agreeing ticks the box and
        // continues to purchaseItem.
        if (!binding.checkProtocol.isChecked()) {
            showAgreementDialog(position);
            return;
        }
        purchaseItem(position);
    }

    /**
     * 购买物品
     */
    private void purchaseItem(int position) {
        createOrder(position);
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WXPayEvent event) {
        // Only code 0 counts as a successful payment; any other code is ignored here.
        if (event.getCode() == 0) {
            // fetchMember is asynchronous; its success callback updates the status text after the
            // alert is shown.
            fetchMember();
            showPurchaseSuccess();
        }
    }

    /**
     * 初始化RecyclerView
     */
    public final void setupRecycler() {
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Each row spans the list width and wraps its content height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);

        // 设置间距
        binding.recyclerView.addItemDecoration(
                new SpacesItemDecoration(DensityUtils.dp2px(this, 5.0f))
        );

        // 初始化适配器
        adapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_vip_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int pos, JSONObject json) {
                // The item binding is re-created over the recycled itemView on every bind, then
                // filled by the activity's bindItem.
                ItemRecyclerVipListBinding item = ItemRecyclerVipListBinding.bind(holder.itemView);
                VIPActivity.this.bindItem(item, json, pos);
            }
        };

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化加载框
     */
    public final void initProgressHud() {
        progressHud = new SVProgressHUD(this);
    }
}
