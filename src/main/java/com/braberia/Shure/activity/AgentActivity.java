/*
 * Shows the membership options a user can buy and starts a payment for the option they pick. The
 * option list comes from "payConfig/cdKeyList" and fills the adapter. Each row's button calls
 * wxPay, which posts that row's id and name to "wx_pay/shurePrePay" and passes the returned
 * prepayId to WXApiUse. A WXPayEvent with code 0, delivered on the main thread, reloads the member
 * from "member/shureIndex", stores it on WemApplication and refreshes the tier label; onCreate
 * first sets that label from the cached member. Other buttons finish the screen, open
 * CDKeyActivity or open a share sheet.
 */
package com.braberia.Shure.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.mob.MobSDK;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.event.WXPayEvent;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.braberia.Shure.utils.WXApiUse;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员界面
 */
public class AgentActivity extends BaseActivity {
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.tvCurrVIP)
    TextView tvCurrVIP;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in onCreate, shown when wxPay starts an order, and dismissed by both the success and
     * failure callbacks of that request.
     */
    private SVProgressHUD progressHud;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Holds the JSON rows from loadData; wxPay reads "id" and "name" from the row at a position,
     * so positions refer to the data last passed to setData.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;

    /**
     * Receives clicks from the three buttons through listeners set by AgentActivity_ViewBinding;
     * other ids fall through the switch and do nothing.
     */
    @OnClick({R.id.btnClose, R.id.btnCDKey, R.id.btnShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnCDKey:
                startActivity(new Intent(getContext(), CDKeyActivity.class));
                break;
            case R.id.btnShare:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        // Binding must come before initRecyclerView and the label code below, because both use the
        // bound view fields.
        ButterKnife.bind(this);
        progressHud = new SVProgressHUD(AgentActivity.this);
        // The adapter must exist before loadData runs, since loadData's success callback calls
        // adapter.setData.
        initRecyclerView();
        loadData();
        Member member = WemApplication.getInstance().getMember();
        // With no cached member the label keeps its layout text; a VIP whose date is empty or at
        // most 10 characters long also leaves it unchanged.
        if (!MatchUtils.isEmpty(member)) {
            if (member.isForeverVIP()) {
                tvCurrVIP.setText("当前等级：永久会员");
            } else if (member.isVIP()) {
                // Keeps only the first 10 characters of the expiry string, so a value shaped like
                // "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd".
                if(!MatchUtils.isEmpty(member.getVipValidDate())&&member.getVipValidDate().length()>10)
                    tvCurrVIP.setText("当前等级：普通会员 " + member.getVipValidDate().substring(0, 10) + "到期");
            } else {
                tvCurrVIP.setText("当前等级：普通用户");
            }
        }
        // Gives the placeholder view the height of the system status bar by changing its existing
        // layout params.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    private void initRecyclerView() {
        // Overrides the default item params so each row is as wide as the list and as tall as its
        // content.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Adds 5 dp of spacing, converted to pixels for this device, around each item.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        // Starts with null data; rows only appear after loadData calls setData.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject object) {
                holder.setText2(R.id.tvVIPTitle, object.getString("name"));
                holder.setText2(R.id.tvPrice, "￥" + object.getString("amt"));
                holder.setText2(R.id.tvOAmt, "￥" + object.getString("oamt"));
                // setFlags replaces the paint's flags, so the original price is drawn struck
                // through and anti-aliased.
                holder.getTextView(R.id.tvOAmt).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                holder.getView(R.id.btnVIP).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.d("vip:==");
                        // Uses the position captured when the row was bound to pick the option to
                        // pay for.
                        wxPay(position);
                    }
                });
                // Only the last row shows tvContent; with 3 options, only position 2 shows it and
                // positions 0 and 1 hide it.
                if(position==adapter.getItemCount()-1){
                    holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tvContent).setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.item_recycler_agent_list;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 微信支付
     */
    public void wxPay(int position) {
        // The progress indicator stays up until one of the request callbacks dismisses it.
        progressHud.showWithStatus("正在创建订单");
        final WXApiUse wxPayHelper = new WXApiUse(getContext());
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("payId", adapter.getItem(position).getString("id") + "");
        paramsMap.put("content", adapter.getItem(position).getString("name") + "");
        // Sends the device brand as the order channel.
        paramsMap.put("channel", Build.BRAND);
        networkManager.post(new ResponseListener() {
            @Override
            public void onFailure(String errorMsg) {
                Logger.d("onFailure" + errorMsg);
                progressHud.dismiss();
                ToastUtils.showLong(getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                progressHud.dismiss();
                Logger.d("=======onSuccess");
                String prepayId = map.get("prepayId") + "";
                // With a non-empty prepayId the payment app is opened; the result comes back later
                // through wxPayCallback.
                if (!MatchUtils.isEmpty(prepayId)) {
                    Logger.d("========" + prepayId);
                    wxPayHelper.pay(prepayId);
                } else {
                    // Without a prepayId, the user gets a dialog offering to copy the contact id
                    // shown in its message.
                    new AlertView("提示",
                            "暂时无法直接购买，请微信联系客服购买VIP\nwx_service_demo", null, null,
                            new String[]{"复制微信号"}, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object data, int i) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData clipData = ClipData.newPlainText("text", "wx_service_demo");
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(clipData);
                            ToastUtils.showShort(getContext(), "复制成功");
                            PackageManager packageManager = getContext().getPackageManager();
                            // getLaunchIntentForPackage returns null when that package is not
                            // installed, so the method stops after copying.
                            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            // 未安装微信时不跳转
                            if (intent == null) {
                                return;
                            }
                            // Builds a new launcher intent for the same component;
                            // FLAG_ACTIVITY_NEW_TASK opens the app in its own task.
                            Intent intent2 = new Intent(Intent.ACTION_MAIN);
                            intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cn = intent.getComponent();
                            intent2.setComponent(cn);
                            startActivity(intent2);
                        }
                    }).show();
                }
            }
        }, AgentActivity.this, paramsMap, "wx_pay/shurePrePay");
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WXPayEvent wxPayEvent) {
        // Only code 0 is handled; any other code leaves the screen as it is.
        if (wxPayEvent.getCode() == 0) {
            loadMemberInfo();
            // The confirm button's handler is empty, so it does nothing beyond what AlertView does
            // by itself on a click.
            new AlertView("提示", "恭喜您已购买成功！", null, null,
                    new String[]{"确定"}, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object obj, int position) {
                }
            }).show();
        }
    }

    /**
     * Sends an empty parameter map and turns the "list" array of the response into the adapter's
     * rows.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        networkManager.request(new ResponseListener() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showLong(getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                List<JSONObject> lis = new ArrayList<>();
                // An empty response or a missing or empty "list" leaves the list empty, which
                // shows tvEmpty instead of rows.
                if (!MatchUtils.isEmpty(map)) {
                    JSONArray jsonArray = (JSONArray) map.get("list");
                    if (!MatchUtils.isEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            lis.add(object);
                        }
                    }
                }
                adapter.setData(lis);
                if (lis.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        }, getContext(), params, "payConfig/cdKeyList");
    }

    /**
     * Refreshes the member after a successful payment and replaces the app-wide cached Member with
     * the new one.
     */
    private void loadMemberInfo() {
        Map<String, String> params = new HashMap<>();
        networkManager.request(new ResponseListener() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showLong(getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                if (!MatchUtils.isEmpty(map)) {
                    JSONObject object = (JSONObject) map.get("member");
                    final Member member = new Member(object, getContext());
                    WemApplication.getInstance().setMember(member);
                    if (member.isForeverVIP()) {
                        tvCurrVIP.setText("当前等级：永久会员");
                    } else if (member.isVIP()) {
                        // Shows the whole vip date string, unlike onCreate, which keeps only its
                        // first 10 characters.
                        tvCurrVIP.setText("当前等级：普通会员 " + member.getVipValidDate() + "到期");
                    } else {
                        tvCurrVIP.setText("当前等级：普通用户");
                    }
                }
            }
        }, getContext(), params, "member/shureIndex");
    }

    /**
     * Opens a share sheet whose link is the app parameter's update URL, used both as the title
     * link and as the shared URL.
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // Without app parameters no sheet is shown.
        if (MatchUtils.isEmpty(appParam)) {
            return;
        }
        String shareUrl = appParam.getUpdateUrl();
        oks.setTitle("舒尔特方格");
        oks.setTitleUrl(shareUrl);
        oks.setText("改善阅读提升专注力，科学的注意力训练方法");
        oks.setImageUrl("https://cdn.example/image/icon.png");
        oks.setUrl(shareUrl);

        // The callbacks only log the outcome; the screen does not change after a share.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("===onComplete" + i);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d(i + " " + throwable.getLocalizedMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("===onCancel");
            }
        });
        // Shows the sheet with the context held by MobSDK instead of this activity.
        oks.show(MobSDK.getContext());
    }
}
