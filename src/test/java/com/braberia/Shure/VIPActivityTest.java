/*
 * Exercises buying VIP against the test backend. A guest tapping Home's VIP button is sent to
 * login, while a member sees the expiry date and three plans. Buying a plan first needs the
 * agreement, then the prepay request goes out and ShadowWXApi keeps the PayReq so its fields and
 * sign can be checked. wechatReturns then feeds a PayResp back through WXPayEntryActivity. Without
 * a prepay id, the screen instead copies a support id and opens WeChat.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.WXApiUse;
import com.braberia.Shure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Buying VIP: the screen from Home, paying through WeChat, and the support fallback. */
@Config(shadows = VIPActivityTest.ShadowWXApi.class)
public class VIPActivityTest extends AppTestBase {

    /** Stands where WeChat would receive the request: keeps the PayReq handed to the OpenSDK. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
    public static class ShadowWXApi {
        /**
         * Static, so it survives from one test to the next; every test that reads it resets it to
         * null first.
         */
        static BaseReq sent;

        /**
         * Returning true reports the request as sent, so the app goes on as if WeChat accepted it.
         */
        @Implementation
        protected boolean sendReq(BaseReq req) {
            sent = req;
            return true;
        }
    }

    @Test
    public void homeVipButtonAsksForLoginThenShowsStateAndPlans() {
        consented();
        MainActivity guest = launch().get();
        clickVip(guest);
        // nextStarted asserts that the next started activity is LoginActivity, because no account
        // is logged in yet.
        nextStarted(guest, LoginActivity.class);

        backend.createAccount("vip1", "secret");
        backend.setVip("vip1", true, false, "2099-12-31 23:59:59");
        VIPActivity vip = openVip("vip1");
        // The stored expiry "2099-12-31 23:59:59" is shown as the date only.
        assertEquals("会员有效期至 2099-12-31", vip.binding.currVipText.getText().toString());
        assertEquals(View.GONE, vip.binding.emptyText.getVisibility());
        // Rows follow the backend's plan order: row 0 is the monthly plan and row 1 the yearly
        // plan at ¥68.00.
        assertEquals("月度会员", ((TextView) row(vip, 0).findViewById(R.id.tvVIPTitle)).getText().toString());
        assertEquals("¥68.00", ((TextView) row(vip, 1).findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void payingNeedsTheAgreementThenPaysThePrepayIdAndRefreshesTheMember() throws Exception {
        VIPActivity vip = openVip("payer1");
        backend.setPrepayId("wx_prepay_1");
        ShadowWXApi.sent = null;
        // The order count is taken before the tap; an unchanged count afterwards shows that no
        // prepay request is made while the agreement is unticked.
        long orders = orders();
        buy(vip, 1);
        assertEquals(orders, orders());
        // Accepting the dialog both ticks the checkbox and carries the purchase on, with no second
        // tap on the plan.
        assertTrue(clickText(vip.getWindow().getDecorView(), "同意"));
        assertTrue(vip.binding.checkProtocol.isChecked());
        idleFor(500);
        // The PayReq is sent only after the prepay reply arrives asynchronously, so this polls
        // instead of asserting at once.
        waitUntil(() -> ShadowWXApi.sent != null);
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) backend.lastRequest("wx_pay/shurePrePay").get("params");
        // Buying row 1 sends payId "2" and the plan title as content.
        assertEquals("2", params.get("payId"));
        assertEquals("年度会员", params.get("content"));
        PayReq req = (PayReq) ShadowWXApi.sent;
        assertEquals("wx_prepay_1", req.prepayId);
        assertTrue(req.checkArgs());
        // The sign is recomputed here from the request's own fields and the merchant key, so any
        // change in field names, order or key makes the two differ.
        assertEquals(wechatPaySign(req), req.sign);

        // The backend is updated before the result arrives, so the refresh that follows a success
        // reads the new expiry.
        backend.setVip("payer1", true, false, "2099-06-30 00:00:00");
        wechatReturns(0);
        waitUntil(() -> "会员有效期至 2099-06-30".contentEquals(vip.binding.currVipText.getText()));
        // A successful payment also stores isVIP in the preferences.
        assertTrue((boolean) SPUtils.getPreference(app(), "isVIP", false));
        assertTrue(clickText(vip.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void withoutPrepayIdTheSupportWechatIdIsCopiedAndWechatOpens() {
        VIPActivity vip = openVip("nopay1");
        ShadowWXApi.sent = null;
        // Registering a launcher activity for com.tencent.mm lets a launch intent for that package
        // resolve, so the start can be seen through the shadow.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(vip.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(vip.getPackageManager()).addIntentFilterForActivity(wechat, launcher);

        // Ticking the box directly skips the agreement dialog, so the tap goes straight to the
        // prepay request.
        vip.binding.checkProtocol.setChecked(true);
        buy(vip, 0);
        // The dialog only appears after the empty prepay reply, so clickText is polled until the
        // button can be found and clicked.
        waitUntil(() -> clickText(vip.getWindow().getDecorView(), "复制微信号"));
        ClipboardManager clipboard = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_cs01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(vip).getNextStartedActivity().getComponent().getPackageName());
        // Still null: the fallback path never sends a payment request.
        assertNull(ShadowWXApi.sent);
    }

    @Test
    public void declinedAgreementAndFailedPaymentChangeNothing() {
        VIPActivity vip = openVip("plain1");
        assertEquals("普通用户", vip.binding.currVipText.getText().toString());
        long orders = orders();
        buy(vip, 0);
        // Cancelling the agreement leaves the box unticked and no order placed, which the next
        // checks confirm after the 600 ms idle.
        assertTrue(clickText(vip.getWindow().getDecorView(), "取消"));
        idleFor(600);
        assertFalse(vip.binding.checkProtocol.isChecked());
        assertEquals(orders, orders());

        int before = backend.requests().size();
        // A non-zero errCode here causes no further backend request and no confirmation dialog.
        wechatReturns(-2);
        idleFor(200);
        assertEquals(before, backend.requests().size());
        assertFalse(clickText(vip.getWindow().getDecorView(), "确定"));
    }

    /**
     * The 100 ms idle lets Home finish setting up before the button is clicked.
     */
    private static void clickVip(MainActivity main) {
        idleFor(100);
        main.findViewById(R.id.btnVIP).performClick();
    }

    /** From the launcher, as a member, through Home's VIP button to the plans. */
    private static VIPActivity openVip(String acct) {
        // Consent and login must be in place before launch, because MainActivity reads them at
        // start.
        consented();
        loggedIn(acct);
        MainActivity main = launch().get();
        // The backend names the member after the account, so a matching nickname shows this
        // account's member has loaded.
        waitUntil(() -> app().getMember() != null && acct.equals(app().getMember().getNickName()));
        clickVip(main);
        VIPActivity vip = start(nextStarted(main, VIPActivity.class));
        // The screen is ready once all three plans are bound.
        waitUntil(() -> vip.adapter.getItemCount() == 3);
        return vip;
    }

    /**
     * Counts every prepay request the backend has recorded; tests compare the count before and
     * after a tap.
     */
    private static long orders() {
        return backend.requests().stream().filter(r -> r.get("path").equals("wx_pay/shurePrePay")).count();
    }

    private static View row(VIPActivity vip, int index) {
        // Zero specs are UNSPECIFIED, and the forced layout makes the RecyclerView attach its
        // rows; child index equals adapter position only while every row fits in 480×800.
        vip.binding.recyclerView.measure(0, 0);
        vip.binding.recyclerView.layout(0, 0, 480, 800);
        return vip.binding.recyclerView.getChildAt(index);
    }

    private static void buy(VIPActivity vip, int index) {
        row(vip, index).findViewById(R.id.btnVIP).performClick();
    }

    /** WeChat's APP-pay sign: MD5 of the key-sorted fields as k=v&... with "&key=" and the merchant key, upper case. */
    private static String wechatPaySign(PayReq req) throws Exception {
        // TreeMap orders the keys as appid, noncestr, package, partnerid, prepayid, timestamp;
        // Map.of throws on a null value, so a missing field fails here.
        Map<String, String> fields = new TreeMap<>(Map.of("appid", req.appId, "partnerid", req.partnerId,
                "prepayid", req.prepayId, "package", req.packageValue, "noncestr", req.nonceStr, "timestamp", req.timeStamp));
        StringBuilder text = new StringBuilder();
        // Each pair ends in '&', so appending "key=" gives "…&timestamp=T&key=K" with no extra
        // separator.
        fields.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + "key=" + WXApiUse.MCH_KEY).getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 keeps the digest positive, and %032X left-pads with zeros to 32
        // upper-case hex digits.
        return String.format("%032X", new BigInteger(1, md5));
    }

    /** WeChat returning a payment result to the app, as its SDK checks it. */
    private static void wechatReturns(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras that WXPayEntryActivity receives.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The _mmessage_ extras must agree with one another, because the receiving SDK checks them
        // before the response is handed on.
        start(new Intent(app(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm")));
    }
}
