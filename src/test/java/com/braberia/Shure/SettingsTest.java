/*
 * Opens the settings screen from the Mine tab as a logged-in member and checks that each control
 * writes its value to shared preferences and shows it again. pref() reads the raw preference map
 * and reports "unset" for a missing key, so a refused entry can be told apart from a stored value.
 * Number dialogs are filled in through enter(). The colour and operation screens are reached by
 * their buttons from the same settings activity, and after each click the test reads the stored
 * JSON.
 */
package com.braberia.Shure;

import static com.braberia.Shure.LoginTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.mime.CalSetActivity;
import com.braberia.Shure.activity.mime.ColorActivity;
import com.braberia.Shure.activity.mime.UseSetActivity;
import com.braberia.Shure.utils.SPUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings from Mine's btnUseSet: switches, values, style, picture, colours and operations. */
public class SettingsTest extends AppTestBase {

    /**
     * UseSetActivity starts with the intent that btnUseSet itself builds.
     */
    private static UseSetActivity openSettings() {
        loggedIn("settings");
        MainActivity main = LoginTest.mineTab();
        main.findViewById(R.id.btnUseSet).performClick();
        return start(nextStarted(main, UseSetActivity.class));
    }

    private static Object pref(String key) {
        // The raw map keeps the stored types: ages and counts are Integers, switches are Booleans,
        // and JSON settings are Strings.
        Object value = SPUtils.getSharedPreferences(app()).getAll().get(key);
        // "unset" marks a missing key and cannot be confused with a stored false or 0.
        return value == null ? "unset" : value;
    }

    /** Types the value into the open number dialog and confirms it. */
    private static void enter(UseSetActivity set, int field, String value) {
        ((EditText) set.findViewById(field)).setText(value);
        // The confirm button is found by its label; idleFor lets the dialog close and the value be
        // saved before the next step.
        withText(set, "确定").performClick();
        idleFor(500);
    }

    @Test
    public void switchesAreSavedAndShownAgain() {
        UseSetActivity set = openSettings();
        set.binding.soundSwitch.performClick();
        set.binding.vibratorSwitch.performClick();
        set.binding.missSwitch.performClick();
        // One click each flips sound and vibration to off and miss to on.
        assertEquals(false, pref("isCheckSound"));
        assertEquals(false, pref("isCheckVibrator"));
        assertEquals(true, pref("isCheckMiss"));
        // A second activity from the same intent reads the preferences anew, so the switches are
        // shown restored from storage.
        UseSetActivity again = start(set.getIntent());
        assertFalse(again.binding.soundSwitch.isChecked());
        assertTrue(again.binding.missSwitch.isChecked());
    }

    @Test
    public void ageTargetAndCountdownAreSaved() {
        UseSetActivity set = openSettings();
        set.binding.ageButton.performClick();
        enter(set, R.id.etAge, "30");
        set.binding.targetDayCountButton.performClick();
        enter(set, R.id.etCount, "50");
        set.binding.gameCountdownSecondButton.performClick();
        // The countdown dialog uses etCount, the same field id as the target dialog.
        enter(set, R.id.etCount, "5");
        assertEquals(30, pref("userAge"));
        assertEquals(50, pref("targetDayCount"));
        assertEquals(5, pref("gameCountdownSecond"));
    }

    @Test
    public void emptyOrOutOfRangeValuesAreRefused() {
        UseSetActivity set = openSettings();
        set.binding.ageButton.performClick();
        enter(set, R.id.etAge, "");
        // An empty age shows a hint and saves nothing.
        assertEquals("为了更准确的衡量您的水平，建议您输入年龄", ShadowToast.getTextOfLatestToast());
        // ageAlert is reopened directly to try the next value.
        set.ageAlert.show();
        enter(set, R.id.etAge, "100");
        // The valid ranges are age 1–99, daily target 1–10000 and countdown 1–10 seconds; 100,
        // 10001, 0 and 11 each fall one past an end.
        assertEquals("请输入1-99之间的有效年龄", ShadowToast.getTextOfLatestToast());
        set.binding.targetDayCountButton.performClick();
        enter(set, R.id.etCount, "10001");
        assertEquals("请输入1-10000之间的有效数字", ShadowToast.getTextOfLatestToast());
        set.binding.gameCountdownSecondButton.performClick();
        enter(set, R.id.etCount, "0");
        assertEquals("请输入1-10之间的有效秒数", ShadowToast.getTextOfLatestToast());
        set.countdownAlert.show();
        enter(set, R.id.etCount, "11");
        // None of the refused entries wrote anything, so every key is still missing.
        assertEquals("unset", pref("userAge"));
        assertEquals("unset", pref("targetDayCount"));
        assertEquals("unset", pref("gameCountdownSecond"));
    }

    @Test
    public void styleModeIsSavedAndPicksTheEntriesShown() {
        UseSetActivity set = openSettings();
        // STYLE_MODE is stored as 0, 1 or 2. Mode 1 hides the colour entry, mode 2 shows the
        // custom background entry, and mode 0 hides it again.
        set.binding.mode1Button.performClick();
        assertEquals(1, pref("STYLE_MODE"));
        assertEquals(View.GONE, set.binding.colorButton.getVisibility());
        set.binding.mode2Button.performClick();
        assertEquals(2, pref("STYLE_MODE"));
        assertEquals(View.VISIBLE, set.binding.customBgButton.getVisibility());
        set.binding.mode0Button.performClick();
        assertEquals(0, pref("STYLE_MODE"));
        assertEquals(View.GONE, set.binding.customBgButton.getVisibility());
        // The chosen mode's button is marked as selected.
        assertTrue(set.binding.mode0Button.isSelected());
    }

    @Test
    public void aPickedPictureIsStoredAndShownByTheGrid() throws IOException, InterruptedException {
        UseSetActivity set = openSettings();
        set.binding.mode2Button.performClick();
        set.binding.customBgButton.performClick();
        idleFor(100);
        withText(set, "相册").performClick();
        // the storage permission is asked first; once granted, the picker opens
        String[] asked = shadowOf(set).getLastRequestedPermission().requestedPermissions;
        // The album choice asks for WRITE_EXTERNAL_STORAGE, and the result is fed back with
        // request code 1 as granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        set.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // the picker, the crop screen it goes on to, and the camera are declared in the manifest
        PackageManager pm = set.getPackageManager();
        // resolveActivity returns non-null only if an activity in the manifest matches the started
        // intent.
        assertNotNull(pm.resolveActivity(shadowOf(set).getNextStartedActivity(), 0));
        assertNotNull(pm.resolveActivity(UCrop.of(Uri.EMPTY, Uri.EMPTY).getIntent(set), 0));
        // granted once, the permission stays; the picker ignores another open within 800 ms of the wall clock
        shadowOf(app()).grantPermissions(asked);
        // The sleep is real time, because the picker's 800 ms guard reads the wall clock and not
        // Robolectric's.
        Thread.sleep(800);
        set.binding.customBgButton.performClick();
        idleFor(100);
        withText(set, "拍照").performClick();
        assertNotNull(pm.resolveActivity(shadowOf(set).getNextStartedActivity(), 0));
        // on Android 9 and older the camera's file lies in external storage and is shared through the library's provider
        Uri photo = PictureFileUtils.parUri(set, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/photo.jpg"));
        // parUri is called directly to check the provider authority used for a camera file in
        // external storage.
        assertEquals("com.braberia.Shure.luckProvider", photo.getAuthority());

        File png = new File(set.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A valid 8×8 PNG is enough for the app to decode into a bitmap.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(png.getPath());
        // The picker's static listener is called with the crop path, as the crop screen would
        // return it. The path is saved under customImage and drawn into coverImage.
        PictureSelectionConfig.listener.onResult(List.of(media));
        assertEquals(png.getPath(), pref("customImage"));
        assertTrue(set.binding.coverImage.getDrawable() instanceof BitmapDrawable);

        set.binding.colorButton.performClick();
        ColorActivity colors = start(nextStarted(set, ColorActivity.class));
        // Preview makes the colour grid draw the saved picture into its cells; idleFor gives it
        // time to load.
        colors.binding.btnPreview.performClick();
        idleFor(500);
        ImageView cell = colors.findViewById(R.id.ivCover);
        assertTrue(cell.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tileColoursAreEditedAndRestored() {
        UseSetActivity set = openSettings();
        set.binding.colorButton.performClick();
        ColorActivity colors = start(nextStarted(set, ColorActivity.class));
        idleFor(100);
        // The second colour row (index 1) is edited. Its palette opens in a dialog, which is found
        // through the window's content_container.
        colors.binding.recyclerView.getChildAt(1).performClick();
        withText(colors, "背景颜色").performClick();
        idleFor(1000);
        RecyclerView palette = colors.getWindow().getDecorView().findViewById(R.id.content_container).findViewById(R.id.recyclerView);
        // Palette entry 8 writes its colour to bgColor of item 1 in the colorStyle JSON array.
        palette.getChildAt(8).performClick();
        assertEquals("#DF2912", JSONArray.parseArray((String) pref("colorStyle")).getJSONObject(1).getString("bgColor"));

        // btnDefault rewrites colorStyle with the defaults, which restores item 1's bgColor.
        colors.binding.btnDefault.performClick();
        assertEquals("#ff5875", JSONArray.parseArray((String) pref("colorStyle")).getJSONObject(1).getString("bgColor"));
    }

    @Test
    public void operationsAreSavedAndOneStaysOn() {
        UseSetActivity set = openSettings();
        set.binding.calSetButton.performClick();
        CalSetActivity cal = start(nextStarted(set, CalSetActivity.class));
        idleFor(100);
        RecyclerView rows = cal.binding.recyclerView;
        // Row 2's switch turns modeCheng on in the styleCalMode JSON.
        rows.getChildAt(2).findViewById(R.id.soundSwitch).performClick();
        assertTrue(JSONObject.parseObject((String) pref("styleCalMode")).getBoolean("modeCheng"));

        // Turning off rows 0, 1 and then 2 would leave no operation on, so the last click is
        // refused with a toast and modeCheng stays on while modeJia is off.
        rows.getChildAt(0).findViewById(R.id.soundSwitch).performClick();
        rows.getChildAt(1).findViewById(R.id.soundSwitch).performClick();
        rows.getChildAt(2).findViewById(R.id.soundSwitch).performClick();
        assertEquals("至少选择一种计算方式", ShadowToast.getTextOfLatestToast());
        // idleFor lets any pending save finish before the stored JSON is read.
        idleFor(1000);
        JSONObject saved = JSONObject.parseObject((String) pref("styleCalMode"));
        assertTrue(saved.getBoolean("modeCheng"));
        assertFalse(saved.getBoolean("modeJia"));
        // onResume reads the stored operations again and shows the one left on as the label text.
        set.onResume();
        assertEquals("乘法", set.binding.calSetText.getText().toString());
    }
}
