/*
 * Exercises the five native modules that ShurePackage creates, called on a real
 * ReactApplicationContext through ReactHostExample's host() and promise(). A shadow makes
 * Arguments hand out Java-only arrays and maps, so results can be read on the JVM. Each test gets
 * a fresh context and fresh modules. Afterwards its queue threads are stopped and WechatModule's
 * static pending promises are cleared, so nothing leaks into the next test. Where modules post
 * work, the tests run the main looper by hand, and they drive ad timing on a clock they advance
 * themselves.
 */
package com.braberia.Shure;

import static com.braberia.Shure.ReactHostExample.host;
import static com.braberia.Shure.ReactHostExample.promise;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.braberia.Shure.wxapi.WXEntryActivity;
import com.braberia.Shure.wxapi.WXPayEntryActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.analytics.pro.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.LongConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The five React Native modules, created by ShurePackage on a host context, called as JS calls them. */
@Config(shadows = ReactModulesTest.ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
public class ReactModulesTest extends AppTestBase {

    /**
     * Arguments builds native (JNI) maps, which need React Native's C++ library; on the JVM the
     * Java-only maps stand in, as React Native's own unit tests do.
     */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        /**
         * Results built with createArray become JavaOnlyArray, so size() and getMap() work in the
         * tests without native code.
         */
        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }

        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    /**
     * Rebuilt before each test; stopHost quits its threads.
     */
    private ReactApplicationContext ctx;
    private Map<String, NativeModule> modules;

    @Before
    public void startHost() {
        ctx = new ReactApplicationContext(app());
        modules = host(ctx);
    }

    @After
    public void stopHost() {
        // Both queue threads are quit synchronously, so none of this test's threads is still
        // running when the next test builds its context.
        ctx.getJSMessageQueueThread().quitSynchronous();
        ctx.getNativeModulesMessageQueueThread().quitSynchronous();
        // The pending WeChat promises are static on the companion. Left set, a later test's WeChat
        // reply would resolve this test's promise.
        WechatModule.Companion.setAuthPromise(null);
        WechatModule.Companion.setPayPromise(null);
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which the calls below need before their
        // callbacks or flags can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JS callback that keeps each call's arguments. */
    private static Callback callback(List<Object[]> calls) {
        // Each invocation appends its argument array, so calls.get(0) is the first answer.
        return args -> calls.add(args);
    }

    @Test
    public void adBridgeShowsSplashRewardAndInterstitialOneVideoAtATime() {
        CSJAdModule ads = (CSJAdModule) modules.get("CSJAdBridge");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ads are shown with a resumed activity on the context.
        ctx.onHostResume(activity);
        // initSDK's work is posted, so the flag is read only after idling.
        ads.initSDK();
        idle();
        assertTrue(CSJAdModule.Companion.getSdkInited());

        List<Object[]> splash = new ArrayList<>();
        ads.showSplashAd(callback(splash));
        idle();
        assertArrayEquals(new Object[]{true, "Showed"}, splash.get(0));

        List<Object[]> reward = new ArrayList<>();
        List<Object[]> second = new ArrayList<>();
        ads.showRewardVideo(callback(reward));
        // This second reward request comes while the first is still pending; it is answered false,
        // and the first still succeeds once the looper runs.
        ads.showRewardVideo(callback(second));
        idle();
        assertArrayEquals(new Object[]{false}, second.get(0));
        assertArrayEquals(new Object[]{true}, reward.get(0));

        List<Object[]> interstitial = new ArrayList<>();
        ads.showInterstitialAd(callback(interstitial));
        idle();
        // A second interstitial right after the first success falls inside the 45 s cooldown, so
        // it is refused with that reason.
        ads.showInterstitialAd(callback(interstitial));
        idle();
        assertArrayEquals(new Object[]{true, "Showed"}, interstitial.get(0));
        assertArrayEquals(new Object[]{false, "Interstitial cooldown"}, interstitial.get(1));
    }

    /** VideoAdRequests on a hand-run clock: the 12 s load and 8 s show timeouts, 5 s retry wait, 45 s between interstitials. */
    @Test
    public void videoAdRequestsTimeOutAndCoolDown() {
        // now[0] is the current time in ms, and each scheduled timer is stored as {due time,
        // action}.
        long[] now = {0};
        List<Object[]> timers = new ArrayList<>();
        VideoAdRequests requests = new VideoAdRequests(() -> now[0], (delay, action) -> {
            Object[] timer = {now[0] + delay, action};
            timers.add(timer);
            // The returned function cancels a timer by removing it from the list.
            return () -> { timers.remove(timer); return Unit.INSTANCE; };
        });
        List<Object> results = new ArrayList<>();
        Function2<Boolean, String, Unit> result = (ok, why) -> { results.add(ok + " " + why); return Unit.INSTANCE; };
        LongConsumer advance = ms -> {
            now[0] += ms;
            // The loop runs over a copy because actions may add or cancel timers. remove()
            // returning true skips a timer that an earlier action in the same step already
            // cancelled.
            for (Object[] t : new ArrayList<>(timers)) {
                if ((long) t[0] <= now[0] && timers.remove(t)) ((Function0<?>) t[1]).invoke();
            }
        };

        requests.begin(VideoAdRequests.Kind.REWARD, result);
        // 11 999 ms is one short of the 12 s load timeout, so nothing has been reported yet.
        advance.accept(11_999);
        assertTrue(results.isEmpty());
        // At 12 000 ms the load timeout fires: "false Load/cache timeout".
        advance.accept(1);
        // Begun right after that timeout, the new request is refused with "Retry cooldown" because
        // the 5 s wait has not passed.
        requests.begin(VideoAdRequests.Kind.REWARD, result);
        advance.accept(5_000);
        // At 17 000 ms the wait is over. cached() starts the 8 s show timeout, which reports
        // "false Show timeout" 8 000 ms later.
        requests.begin(VideoAdRequests.Kind.REWARD, result).cached();
        advance.accept(8_000);
        assertEquals(List.of("false Load/cache timeout", "false Retry cooldown", "false Show timeout"), results);

        results.clear();
        // Cached, shown and then closed with false, the interstitial reports "true Showed" and
        // starts the 45 s cooldown.
        VideoAdRequests.Request interstitial = requests.begin(VideoAdRequests.Kind.INTERSTITIAL, result);
        interstitial.cached();
        interstitial.shown();
        interstitial.close(false);
        // At 44 999 ms the next interstitial is refused with "Interstitial cooldown". One ms later
        // a new one is accepted and adds no result yet, so exactly two results remain.
        advance.accept(44_999);
        requests.begin(VideoAdRequests.Kind.INTERSTITIAL, result);
        advance.accept(1);
        requests.begin(VideoAdRequests.Kind.INTERSTITIAL, result);
        assertEquals(List.of("true Showed", "false Interstitial cooldown"), results);
    }

    private static SoundPool poolOf(RNSoundPoolModule module) throws ReflectiveOperationException {
        // The pool is private; reflection reads whichever instance is current, which release()
        // replaces.
        Field f = RNSoundPoolModule.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        return (SoundPool) f.get(module);
    }

    @Test
    public void soundPoolLoadsPlaysAndReleasesRawSoundsByName() throws Exception {
        RNSoundPoolModule sounds = (RNSoundPoolModule) modules.get("RNSoundPool");
        sounds.load("hit_glass");
        sounds.play("hit_glass");
        assertTrue(shadowOf(poolOf(sounds)).wasResourcePlayed(R.raw.hit_glass));

        // Playing a sound that was never loaded loads it, and it plays only once the shadow
        // reports the load finished.
        sounds.play("cd_go");
        assertFalse(shadowOf(poolOf(sounds)).wasResourcePlayed(R.raw.cd_go));
        shadowOf(poolOf(sounds)).notifyResourceLoaded(R.raw.cd_go, true);
        assertTrue(shadowOf(poolOf(sounds)).wasResourcePlayed(R.raw.cd_go));

        // A name with no raw resource must pass through load and play without throwing.
        sounds.load("no_such_sound");
        sounds.play("no_such_sound");

        SoundPool old = poolOf(sounds);
        sounds.release();
        // release() puts a new pool in place, so later plays still load and play.
        assertNotSame(old, poolOf(sounds));
        sounds.play("wrong");
        shadowOf(poolOf(sounds)).notifyResourceLoaded(R.raw.wrong, true);
        assertTrue(shadowOf(poolOf(sounds)).wasResourcePlayed(R.raw.wrong));
    }

    /** The native app's database file, with break_records as its Room database (AppDatabase_Impl) creates it. */
    private static SQLiteDatabase nativeAppDatabase() {
        // mkdirs makes the databases folder in case it does not exist yet.
        File file = app().getDatabasePath("app_database.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The table matches the Room schema the module reads; slowest_num is left out of the
        // insert below and stays NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `break_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` TEXT NOT NULL, `create_time` TEXT NOT NULL, `date` TEXT NOT NULL, `mode` TEXT NOT NULL, `time` TEXT, `second` INTEGER NOT NULL, `error_clicks` INTEGER NOT NULL, `avg_correct_speed` REAL NOT NULL, `grade` TEXT, `fastest_click_time` REAL NOT NULL, `slowest_click_time` REAL NOT NULL, `slowest_num` TEXT)");
        return db;
    }

    @Test
    public void recordMigrationResolvesTheNativeAppsBreakRecords() {
        SQLiteDatabase db = nativeAppDatabase();
        // The row is stored with snake_case columns, and the module returns camelCase keys such as
        // errorClicks and slowestClickTime.
        db.execSQL("INSERT INTO break_records (level, create_time, date, mode, time, second, error_clicks,"
                        + " avg_correct_speed, grade, fastest_click_time, slowest_click_time) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"5", "1714550400000", "2024-05-01", "basic", "00:31", 31, 2, 0.8, "A", 0.4, 1.9});
        // Closed before the module opens the same file.
        db.close();

        Object[] answer = new Object[2];
        ((RecordMigrationModule) modules.get("RecordMigrationModule")).extractOldRecords(promise(answer));
        // The promise is resolved by the time the call returns, so the rows are read right away.
        ReadableArray rows = (ReadableArray) answer[0];
        assertEquals(1, rows.size());
        ReadableMap row = rows.getMap(0);
        assertEquals("5", row.getString("level"));
        assertEquals("basic", row.getString("mode"));
        assertEquals(31, row.getInt("second"));
        assertEquals(2, row.getInt("errorClicks"));
        assertEquals("A", row.getString("grade"));
        // REAL round-trips 1.9 exactly, so the delta is 0.
        assertEquals(1.9, row.getDouble("slowestClickTime"), 0);
    }

    @Test
    public void recordMigrationWithoutAnOldDatabaseOrTable() {
        RecordMigrationModule migration = (RecordMigrationModule) modules.get("RecordMigrationModule");
        Object[] answer = new Object[2];
        // Without the database file, the module resolves an empty array instead of rejecting.
        migration.extractOldRecords(promise(answer));
        assertEquals(0, ((ReadableArray) answer[0]).size());

        SQLiteDatabase db = nativeAppDatabase();
        db.execSQL("DROP TABLE break_records");
        db.close();
        migration.extractOldRecords(promise(answer));
        // With the file present but the table dropped, it rejects with the code E_DB_ERROR in
        // answer[0].
        assertEquals("E_DB_ERROR", answer[0]);
    }

    /** Events UMeng's SDK has stored in its ua.db (written on its own thread), decrypted by its own store (pro.k). */
    private static List<String> umengEvents() {
        List<String> events = new ArrayList<>();
        // Until UMeng writes, the file is missing; returning an empty list lets waitUntil keep
        // polling.
        if (!app().getDatabasePath("ua.db").exists()) return events;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("ua.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT __s FROM __et ORDER BY id", null)) {
            while (c.moveToNext()) {
                // Each stored row is passed through UMeng's store to get back the event's JSON
                // text.
                events.add(k.a(app()).d(c.getString(0)));
            }
        } catch (SQLiteException notYetCreated) {
            // The table may not exist yet while UMeng is still writing. Any rows already read are
            // dropped so the poll tries again.
            events.clear();
        } finally {
            db.close();
        }
        return events;
    }

    @Test
    public void umengRecordsEventsWithEveryValueAsAString() throws Exception {
        UMengModule umeng = (UMengModule) modules.get("UMengModule");
        umeng.initSDK();
        umeng.onPageStart("Home");
        umeng.onProfileSignIn("user-1");
        // The integer 12 comes back as the string "12.0", while "3" stays "3".
        umeng.onEvent("finish", JavaOnlyMap.of("level", "3", "score", 12));
        umeng.onEvent("open", null);
        umeng.onPageEnd("Home");
        umeng.onProfileSignOff();
        // UMeng stores events on its own thread, so the test polls until two rows exist.
        waitUntil(() -> umengEvents().size() == 2);

        List<String> events = umengEvents();
        JSONObject finish = new JSONObject(events.get(0));
        assertEquals("finish", finish.getString("id"));
        assertEquals("3", finish.get("level"));
        assertEquals("12.0", finish.get("score"));
        assertEquals("open", new JSONObject(events.get(1)).getString("id"));
    }

    /** Starts a wxapi activity with a response as WeChat sends it (the OpenSDK's own channel, from WeChat's package). */
    private static void answerAsWeChat(String activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response is written into a Bundle in the OpenSDK's own format, which the wxapi
        // activity reads back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi." + activity;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + WechatModule.WX_APP_ID;
        // The sender's context reports WeChat's package name, so the message goes out as if WeChat
        // sent it.
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The token extra is added to the started intent before the activity is run.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity started = start(intent);
        // The wxapi activity finishes after handing the response on; idling then lets the pending
        // promise be resolved.
        assertTrue(started.isFinishing());
        idle();
    }

    @Test
    public void wechatWithoutTheAppAndItsCallbackActivities() throws IOException {
        WechatModule wechat = (WechatModule) modules.get("WechatModule");
        Object[] answer = new Object[2];
        wechat.isWXAppInstalled(promise(answer));
        assertEquals(false, answer[0]);
        wechat.sendAuthRequest(promise(answer));
        // Without WeChat installed, auth and pay reject with NOT_INSTALLED.
        assertEquals("NOT_INSTALLED", answer[0]);
        wechat.pay(JavaOnlyMap.of("prepayId", "wx1"), promise(answer));
        assertEquals("NOT_INSTALLED", answer[0]);
        wechat.launchRenewal(JavaOnlyMap.of("appId", WechatModule.WX_APP_ID, "userName", "gh_1", "path", "p"), promise(answer));
        // launchRenewal answers only after the main looper runs.
        idle();
        assertEquals("NOT_INSTALLED", answer[0]);
        wechat.startQrAuth(JavaOnlyMap.of("appId", "other"), "s1", promise(answer));
        idle();
        // An appId other than WX_APP_ID is rejected with APPID_MISMATCH.
        assertEquals("APPID_MISMATCH", answer[0]);
        // A marker value, so a resolve with null can be told apart from no answer at all.
        answer[0] = "pending";
        wechat.cancelQrAuth("s1", promise(answer));
        idle();
        // Cancelling a QR login resolves null.
        assertEquals(null, answer[0]);

        File image = new File(app().getCacheDir(), "score.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1});
        }
        wechat.shareImage("file://" + image.getPath(), 0, promise(answer));
        assertEquals(true, answer[0]);
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(null, share.getPackage());
        assertEquals(Uri.parse("content://com.braberia.Shure.fileprovider/cache/score.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A path to a file that does not exist rejects with FILE_NOT_FOUND.
        wechat.shareImage("/no/such.png", 0, promise(answer));
        assertEquals("FILE_NOT_FOUND", answer[0]);

        // WeChat's answers to a login and a payment sent earlier reach the pending calls
        Object[] login = new Object[2];
        // Stands for a login started from JS earlier; the code that WXEntryActivity receives
        // resolves it.
        WechatModule.Companion.setAuthPromise(promise(login));
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-1";
        answerAsWeChat("WXEntryActivity", auth);
        assertEquals("code-1", login[0]);

        Object[] paid = new Object[2];
        WechatModule.Companion.setPayPromise(promise(paid));
        PayResp pay = new PayResp();
        // ERR_USER_CANCEL is -2. A cancelled payment still resolves, with a map that carries
        // errCode.
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answerAsWeChat("WXPayEntryActivity", pay);
        assertEquals(-2, ((ReadableMap) paid[0]).getInt("errCode"));
    }
}
