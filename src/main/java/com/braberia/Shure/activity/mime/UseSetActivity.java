/*
 * Settings screen that reads and writes user preferences through SPUtils. onCreate restores three
 * switches, highlights the style button for the stored STYLE_MODE and creates the age, daily
 * target and countdown dialogs. It also shows any saved custom image before wiring the buttons.
 * Each dialog result passes a range check in InputValidator before its number is stored. Picking a
 * background image goes through UseSetActivityPermissionsDispatcher, which calls back into
 * pickImage once storage access is there, and the cropped file path is stored as "customImage".
 * onResume rebuilds the arithmetic-mode summary from "styleCalMode", so edits made in
 * CalSetActivity appear on return.
 */
package com.braberia.Shure.activity.mime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.AgeAlertView2;
import com.braberia.Shure.custom.GameCountdownSecondSetAlertView;
import com.braberia.Shure.custom.GlideEngine;
import com.braberia.Shure.custom.TargetDayCountAlertView;
import com.braberia.Shure.databinding.ActivityUseSetBinding;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.InputValidator;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for the permissions library; calls that need a permission are routed through
 * UseSetActivityPermissionsDispatcher.
 */
@RuntimePermissions
public class UseSetActivity extends BaseActivity {
    public ActivityUseSetBinding binding;

    public final String[] styleNames = {"彩色","黑白","图片"};

    /**
     * Dialogs are kept as fields so their result callbacks can read the entered text and onDestroy
     * can dismiss them.
     */
    public AgeAlertView2 ageAlert;
    public TargetDayCountAlertView targetDayAlert;
    public GameCountdownSecondSetAlertView countdownAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityUseSetBinding.inflate(getLayoutInflater())).getRoot());

        // Defaults when nothing is stored: sound and vibration are on and the miss option is off.
        boolean isCheckSound = (boolean) SPUtils.getPreference(UseSetActivity.this,"isCheckSound",true);
        boolean isCheckVibrator = (boolean) SPUtils.getPreference(UseSetActivity.this,"isCheckVibrator",true);
        boolean isCheckMiss = (boolean) SPUtils.getPreference(UseSetActivity.this,"isCheckMiss",false);
        // Initial states are set before the listeners are attached, so restoring them does not
        // write the same values back.
        binding.soundSwitch.setChecked(isCheckSound);
        binding.vibratorSwitch.setChecked(isCheckVibrator);
        binding.missSwitch.setChecked(isCheckMiss);

        binding.soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KLog.a("===isChecked"+isChecked);
                // Each switch saves its new state at once; there is no separate save step.
                SPUtils.putPreference(getContext(), "isCheckSound", isChecked);

            }
        });
        binding.vibratorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KLog.a("===isChecked"+isChecked);
                SPUtils.putPreference(getContext(), "isCheckVibrator", isChecked);
            }
        });

        binding.missSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KLog.a("===isChecked"+isChecked);
                SPUtils.putPreference(getContext(), "isCheckMiss", isChecked);
            }
        });

        //选取主题
        refreshStyleButtons();

        // Each dialog reports through a method taking (result, which); only which == 0 leads to
        // validation and saving.
        ageAlert = new AgeAlertView2(getContext(), this::onAgeResult);
        targetDayAlert = new TargetDayCountAlertView(getContext(), this::onTargetCountResult);
        countdownAlert = new GameCountdownSecondSetAlertView(getContext(), this::onCountdownResult);

        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        // A stored path is decoded from disk. BitmapFactory.decodeFile returns null for a file it
        // cannot read, which leaves the view without an image.
        String customImage = "" + SPUtils.getPreference(getContext(),"customImage","");
        if(!MatchUtils.isBlank(customImage)){
            Bitmap bitmap = BitmapFactory.decodeFile(customImage);
            binding.coverImage.setImageBitmap(bitmap);
        }

        // Clicks are wired last, after the dialogs they open have been created.
        bindClicks();
    }

    /**
     * Vibrates once: wait 100 ms, buzz 100 ms, pause 100 ms, buzz 100 ms. A repeat index of -1
     * keeps the pattern from looping. The dispatcher calls this when the vibrate permission result
     * is granted.
     */
    @NeedsPermission("android.permission.VIBRATE")
    public void startVibrate() {

        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern  = {100,100,100,100};
        vibrator.vibrate(pattern,-1);
    }
    /**
     * Assigned on each startVibrate call.
     */
    public Vibrator vibrator;


    public final void showCalModes() {
        StringBuilder stringBuilder = new StringBuilder();
        // The stored value is a JSON object whose modeJia, modeJian, modeCheng and modeChu entries
        // are booleans; a missing or blank entry counts as off.
        String calMode = "" + SPUtils.getPreference(this, "styleCalMode", "");
        if(!MatchUtils.isBlank(calMode)){
            JSONObject jsonObject = JSONObject.parseObject(calMode);
            if(!MatchUtils.isEmptyMap(jsonObject)){
                // Each enabled mode appends its label followed by the five-character separator "
                // |  ".
                if(!MatchUtils.isBlankObject(jsonObject.get("modeJia"))&&jsonObject.getBoolean("modeJia")){
                    stringBuilder.append("加法");
                    stringBuilder.append("  |  ");
                }
                if(!MatchUtils.isBlankObject(jsonObject.get("modeJian"))&&jsonObject.getBoolean("modeJian")){
                    stringBuilder.append("减法");
                    stringBuilder.append("  |  ");
                }
                if(!MatchUtils.isBlankObject(jsonObject.get("modeCheng"))&&jsonObject.getBoolean("modeCheng")){
                    stringBuilder.append("乘法");
                    stringBuilder.append("  |  ");
                }
                if(!MatchUtils.isBlankObject(jsonObject.get("modeChu"))&&jsonObject.getBoolean("modeChu")){
                    stringBuilder.append("除法");
                    stringBuilder.append("  |  ");
                }
            }

        }

        if(stringBuilder.length()>0){
            // Drops the trailing separator. With modeJia and modeChu on, "加法  |  除法  |  " becomes
            // "加法  |  除法". When no mode is on, the builder stays empty and the label is cleared.
            stringBuilder.delete(stringBuilder.length()-5, stringBuilder.length());
        }

        binding.calSetText.setText(stringBuilder.toString());

    }

    public final void bindClicks() {
        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.colorButton.setOnClickListener(this::onColorClick);
        binding.ageButton.setOnClickListener(this::onAgeClick);
        binding.targetDayCountButton.setOnClickListener(this::onTargetClick);
        binding.customBgButton.setOnClickListener(this::onPhotoPickClick);
        // The three mode buttons pass 0, 1 and 2, the same indexes refreshStyleButtons uses for
        // its button list.
        binding.mode0Button.setOnClickListener(this::onModeZeroClick);
        binding.mode1Button.setOnClickListener(this::onModeOneClick);
        binding.mode2Button.setOnClickListener(this::onModeTwoClick);
        binding.calSetButton.setOnClickListener(this::onCalClick);
        binding.gameCountdownSecondButton.setOnClickListener(this::onCountdownClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onColorClick(View v) {
        // ColorActivity reads STYLE_MODE itself, so it edits the color list that belongs to the
        // mode chosen here.
        startActivityWithSlide(new Intent(getContext(), ColorActivity.class));
    }

    private void onAgeClick(View v) {
        ageAlert.show();
    }

    private void onTargetClick(View v) {
        targetDayAlert.show();
    }

    private void onPhotoPickClick(View v) {
        showPhotoPicker();
    }

    private void onModeZeroClick(View v) {
        setStyleMode(0);
    }

    private void onModeOneClick(View v) {
        setStyleMode(1);
    }

    private void onModeTwoClick(View v) {
        setStyleMode(2);
    }

    private void onCalClick(View v) {
        startActivityWithSlide(new Intent(getContext(), CalSetActivity.class));
    }

    private void onCountdownClick(View v) {
        countdownAlert.show();
    }

    public static boolean isValidAge(int age) {
        // Accepts 1 to 99.
        return age > 0 && age < 100;
    }

    private void onAgeResult(Object result, int which) {

        // Any press other than index 0 returns without validating or saving.
        if (which != 0) {
            return;
        }

        // validateInput receives the edit text, a prompt, the range check and an error text; when
        // it returns false, nothing is saved.
        if (!InputValidator.validateInput(getContext(), ageAlert.getAgeEditText(),
                "为了更准确的衡量您的水平，建议您输入年龄"
                ,UseSetActivity::isValidAge, "请输入1-99之间的有效年龄")) {
            return;
        }

        // The text is parsed again after validation passed, saved as "userAge", and an AgeSet
        // analytics event is logged with the channel.
        int age = Integer.parseInt(ageAlert.getAgeEditText().getText().toString());
        SPUtils.putPreference(getContext(),"userAge",age);
        MobclickAgent.onEvent(getContext(), "AgeSet", AppUtils.getChannel(getContext()));

    }

    public static boolean isValidTargetCount(int count) {
        // Accepts 1 to 10000 inclusive.
        return count > 0 && count <= 10000;
    }

    private void onTargetCountResult(Object result, int which) {
        // Same flow as age: only which == 0 validates and stores, here under "targetDayCount".
        if (which == 0) {
            if (!InputValidator.validateInput(getContext(), targetDayAlert.getEditText(),
                    "请输入您的每日目标次数",UseSetActivity::isValidTargetCount,
                    "请输入1-10000之间的有效数字")) {
                return;
            }

            int targetCount = Integer.parseInt(targetDayAlert.getEditText().getText().toString());
            SPUtils.putPreference(getContext(),"targetDayCount",targetCount);
        }
    }

    public static boolean isValidCountdownSecond(int second) {
        // Accepts 1 to 10 seconds inclusive.
        return second > 0 && second <= 10;
    }

    private void onCountdownResult(Object result, int which) {
        if (which == 0) {
            if (!InputValidator.validateInput(getContext(), countdownAlert.getCountInput(),
                    "请输入倒计时秒数",UseSetActivity::isValidCountdownSecond,
                    "请输入1-10之间的有效秒数")) {
                return;
            }

            // Stored as "gameCountdownSecond" once the range check has passed.
            int countdownSecond = Integer.parseInt(countdownAlert.getCountInput().getText().toString());
            SPUtils.putPreference(getContext(),"gameCountdownSecond",countdownSecond);
        }
    }

    public final void setStyleMode(int mode) {
        // mode must be 0, 1 or 2, because refreshStyleButtons uses the stored value as an index
        // into its three buttons. The analytics event name carries the mode, for example
        // "StyleSet2".
        SPUtils.putPreference(getContext(),"STYLE_MODE", mode);
        MobclickAgent.onEvent(getContext(), "StyleSet"+mode, AppUtils.getChannel(getContext()));
        refreshStyleButtons();
    }

    public final void showPhotoPicker() {
        new AlertView(null,
                null,
                "取消", null,
                new String[]{"拍照","相册"}, getContext(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int which) {
                // A which below zero counts as no choice. 0 or 1 is forwarded as the image source,
                // and the dispatcher asks for storage access first when it is missing.
                if (which >= 0) {
                    UseSetActivityPermissionsDispatcher.pickImageWithPermissionCheck(UseSetActivity.this, which);
                }
            }
        }).setCancelable(true).show();
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    public void pickImage(int source) {
        // Source 0 opens the camera; any other value opens the gallery.
        if(source==0){
            new UCrop.Options();
            // Both paths crop to a 1:1 starting ratio without compression, and the stored path is
            // the crop output that getCutPath returns.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .isEnableCrop(true)
                    .isCompress(false)
                    .withAspectRatio(1, 1)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Only the first result is used. Its crop path is stored under
                            // "customImage", the key onCreate reads on the next launch, and the
                            // image is shown right away.
                            if (result.size() > 0) {

                                String path = result.get(0).getCutPath();
                                SPUtils.putPreference(getContext(),"customImage",path);

                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                binding.coverImage.setImageBitmap(bitmap);
                            }
                        }

                        // Cancelling keeps the previous image and the previously stored path.
                        @Override
                        public void onCancel() {

                        }
                    });
        }else{
            PictureSelectorUIStyle selectorStyle = PictureSelectorUIStyle.ofNewStyle();

            // Gallery mode selects exactly one image, since minSelectNum and maxSelectNum are both
            // 1, and the result is handled as in the camera branch.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .setPictureUIStyle(selectorStyle)
                    .isWeChatStyle(true)
                    .isGetOnlySandboxDirectory(false)
                    .setCustomCameraFeatures(259)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .isAndroidQTransform(true)
                    .isDisplayOriginalSize(true)
                    .selectionMode(1)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .isEnableCrop(true)
                    .isCompress(false)
                    .synOrAsy(false)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .isCropDragSmoothToCenter(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result.size() > 0) {

                                String path = result.get(0).getCutPath();
                                SPUtils.putPreference(getContext(),"customImage",path);

                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                binding.coverImage.setImageBitmap(bitmap);

                            }
                        }

                        // Cancelling keeps the previous image and path, as in the camera branch.
                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    public final void refreshStyleButtons() {
        // The stored mode indexes the list below, so it must be 0, 1 or 2.
        int mode = (int) SPUtils.getPreference(this,"STYLE_MODE", 0);
        List<Button> buttons = new ArrayList<>();
        buttons.add(binding.mode0Button);
        buttons.add(binding.mode1Button);
        buttons.add(binding.mode2Button);

        // All three buttons are reset to the plain look first, so only the current mode ends up
        // highlighted.
        for (int i = 0; i < buttons.size(); i++) {
            Button btn = buttons.get(i);
            btn.setBackgroundResource(R.drawable.btn_mode);
            btn.setSelected(false);
            btn.setTextColor(Color.parseColor("#bdbdbd"));
        }

        Button active = buttons.get(mode);
        active.setBackgroundResource(R.drawable.btn_mode_hl);
        active.setSelected(true);
        active.setTextColor(Color.WHITE);

        // Mode 0 shows the color entry and hides the custom background entry, mode 1 hides both,
        // and mode 2 shows both.
        switch (mode) {
            case 0:
                binding.divideColor1.setVisibility(View.VISIBLE);
                binding.colorButton.setVisibility(View.VISIBLE);
                binding.divideCustomBg.setVisibility(View.GONE);
                binding.customBgButton.setVisibility(View.GONE);
                break;
            case 1:
                binding.divideColor1.setVisibility(View.GONE);
                binding.colorButton.setVisibility(View.GONE);
                binding.divideCustomBg.setVisibility(View.GONE);
                binding.customBgButton.setVisibility(View.GONE);
                break;
            case 2:
                binding.divideColor1.setVisibility(View.VISIBLE);
                binding.colorButton.setVisibility(View.VISIBLE);
                binding.divideCustomBg.setVisibility(View.VISIBLE);
                binding.customBgButton.setVisibility(View.VISIBLE);
                break;
        }


    }


    /**
     * Dismisses any dialog still showing before the references are dropped; binding is cleared
     * only after super.onDestroy returns.
     */
    @Override
    public void onDestroy() {
        // 清理对话框资源
        if (ageAlert != null && ageAlert.isShowing()) {
            ageAlert.dismiss();
        }
        if (targetDayAlert != null && targetDayAlert.isShowing()) {
            targetDayAlert.dismiss();
        }
        if (countdownAlert != null && countdownAlert.isShowing()) {
            countdownAlert.dismiss();
        }

        // 清理引用
        ageAlert = null;
        targetDayAlert = null;
        countdownAlert = null;

        super.onDestroy();
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to the dispatcher, which matches the request code and either picks the
        // image or vibrates.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UseSetActivityPermissionsDispatcher.dispatchPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in CalSetActivity appear without
        // recreating the activity.
        showCalModes();
    }
}
