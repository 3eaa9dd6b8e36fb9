/*
 * Settings screen that loads saved preferences through SpUtils when created, shows them in
 * switches, style mode buttons and a cover image, and writes each change straight back under the
 * same keys. Three input dialogs for age, daily target count and game countdown seconds check
 * their text before storing it. The mode buttons store STYLE_MODE and call updateStyleModeButtons,
 * which restyles the buttons and shows or hides the colour and custom background rows. Picking a
 * custom background leads to pictureSelector, whose cropped file path becomes customImage, and
 * onResume rebuilds the arithmetic summary from styleCalMode each time the screen comes back to
 * the foreground.
 */
package com.braberia.Shure.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.AgeInputDialog;
import com.braberia.Shure.custom.CountInputDialog;
import com.braberia.Shure.custom.CountdownInputDialog;
import com.braberia.Shure.custom.ImageEngineProvider;
import com.braberia.Shure.dialog.MessageDialog;
import com.braberia.Shure.dialog.OnItemClickListener;
import com.braberia.Shure.utils.ChannelUtil;
import com.braberia.Shure.utils.EmptyUtils;
import com.braberia.Shure.utils.SpUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

public class UseSetActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.btnTargetDayCount)
    RelativeLayout btnTargetDayCount;//每日目标次数
    @BindView(R.id.btnAge)
    RelativeLayout btnAge;//输入年龄
    @BindView(R.id.soundSwitch)
    SwitchButton soundSwitch;
    @BindView(R.id.divideColor)
    View divideColor;//分割线
    @BindView(R.id.btnColor)
    RelativeLayout btnColor;//指定颜色
    @BindView(R.id.btnMode0)
    Button btnMode0;
    @BindView(R.id.btnMode1)
    Button btnMode1;
    @BindView(R.id.btnMode2)
    Button btnMode2;
    @BindView(R.id.btnCustomBg)
    RelativeLayout btnCustomBg;//自定义背景
    @BindView(R.id.btnCalSet)
    RelativeLayout btnCalSet;//加减乘除
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvCalSet)
    TextView tvCalSet;
    @BindView(R.id.vibratorSwitch)
    SwitchButton vibratorSwitch;
    @BindView(R.id.divideCustomBg)
    View divideCustomBg;
    @BindView(R.id.btnGameCountdownSecond)
    RelativeLayout btnGameCountdownSecond;//游戏倒计时
    @BindView(R.id.missSwitch)
    SwitchButton missSwitch;



    /**
     * Assigned only inside initPermission.
     */
    private Vibrator vibrator;
    /**
     * The three dialog fields are read back by their own confirm listeners to get the entered
     * text; each is assigned right after its listener is built, before the dialog can be shown.
     */
    private AgeInputDialog ageDialog;
    private CountInputDialog countDialog;
    private CountdownInputDialog countdownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_set);
        ButterKnife.bind(this);
        // When nothing has been saved yet, sound and vibration start on and the miss switch starts
        // off; each cast expects a boolean under the key, which is what the switch listeners below
        // write.
        boolean isCheckSound = (boolean) SpUtils.get(UseSetActivity.this, "isCheckSound", true);
        boolean isCheckVibrator = (boolean) SpUtils.get(UseSetActivity.this, "isCheckVibrator", true);
        boolean isCheckMiss = (boolean) SpUtils.get(UseSetActivity.this, "isCheckMiss", false);
        // The saved states are applied before any listener is attached, so loading them does not
        // fire a callback that writes the same values back.
        soundSwitch.setChecked(isCheckSound);
        vibratorSwitch.setChecked(isCheckVibrator);
        missSwitch.setChecked(isCheckMiss);
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                a.g.a.a_2.d("===isChecked" + isChecked);
                SpUtils.put(UseSetActivity.this, "isCheckSound", isChecked);
            }
        });

        vibratorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                a.g.a.a_2.d("===isChecked" + isChecked);
                SpUtils.put(UseSetActivity.this, "isCheckVibrator", isChecked);
            }
        });

        missSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                a.g.a.a_2.d("===isChecked" + isChecked);
                SpUtils.put(UseSetActivity.this, "isCheckMiss", isChecked);
            }
        });
        // Highlights the saved STYLE_MODE (0 when none is stored) and sets which rows are visible
        // to match it.
        updateStyleModeButtons();

        // 创建年龄输入对话框
        OnItemClickListener<Object> itemClickListenerAge = new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object item, int position) {
                // Only position 0 is acted on; any other position leaves the stored age unchanged.
                if (position == 0) {
                    if (EmptyUtils.isEmpty(ageDialog.getEtAge().getText().toString())) {
                        ToastUtils.showShort(UseSetActivity.this, "为了更准确的衡量您的水平，建议您输入年龄");
                        return;
                    }
                    // Only 1 to 99 is accepted: entering 30 stores userAge 30 and sends the AgeSet
                    // analytics event with the channel, while 0 or 120 shows a toast and stores
                    // nothing.
                    int age = Integer.parseInt(ageDialog.getEtAge().getText().toString());
                    if (age > 0 && age < 100) {
                        SpUtils.put(UseSetActivity.this, "userAge", age);
                        MobclickAgent.onEvent(UseSetActivity.this, "AgeSet", ChannelUtil.getChannel(UseSetActivity.this));
                    } else {
                        ToastUtils.showShort(UseSetActivity.this, "为了更准确的衡量您的水平，请输入正常的年龄值");
                    }
                }
            }
        };
        ageDialog = new AgeInputDialog(this, itemClickListenerAge);

        // 创建每日目标次数输入对话框
        OnItemClickListener<Object> itemClickListenerCount = new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object item, int position) {
                // Same flow as the age dialog: empty text or a value of zero or below shows a
                // toast; entering 5 stores targetDayCount 5, and there is no upper limit.
                if (position == 0) {
                    if (EmptyUtils.isEmpty(countDialog.getEtCount().getText().toString())) {
                        ToastUtils.showShort(UseSetActivity.this, "请输入您的每日目标次数");
                        return;
                    }
                    int count = Integer.parseInt(countDialog.getEtCount().getText().toString());
                    if (count <= 0) {
                        ToastUtils.showShort(UseSetActivity.this, "每日目标次数必须大于0");
                        return;
                    }
                    SpUtils.put(UseSetActivity.this, "targetDayCount", count);
                }
            }
        };
        countDialog = new CountInputDialog(this, itemClickListenerCount);

        // 创建倒计时输入对话框
        OnItemClickListener<Object> itemClickListenerCountdown = new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object item, int position) {
                // Empty text or a value of zero or below is rejected with a toast; entering 60
                // stores gameCountdownSecond 60.
                if (position == 0) {
                    if (EmptyUtils.isEmpty(countdownDialog.getEtCount().getText().toString())) {
                        ToastUtils.showShort(UseSetActivity.this, "请输入倒计时秒数");
                        return;
                    }
                    int count = Integer.parseInt(countdownDialog.getEtCount().getText().toString());
                    if (count <= 0) {
                        ToastUtils.showShort(UseSetActivity.this, "倒计时秒数必须大于0");
                        return;
                    }
                    SpUtils.put(UseSetActivity.this, "gameCountdownSecond", count);
                }
            }
        };
        countdownDialog = new CountdownInputDialog(this, itemClickListenerCountdown);

        // The statusBar spacer gets its height by writing into its current layout params.
        ViewGroup.LayoutParams linearParams = statusBar.getLayoutParams();
        linearParams.height = com.qmuiteam.qmui.e.m.getStatusbarHeight(UseSetActivity.this);
        // customImage holds the path of the last cropped background; when one is stored it is
        // decoded and shown in ivCover as the screen opens.
        String customImage = "" + SpUtils.get(UseSetActivity.this, "customImage", "");
        if (!EmptyUtils.isEmpty(customImage)) {
            Bitmap bitmap = BitmapFactory.decodeFile(customImage);
            ivCover.setImageBitmap(bitmap);
        }
    }

    /**
     * Permission results are passed on to ActivityHelper together with the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityHelper.onRequestPermissionsResult(UseSetActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCalSetText();
    }

    /**
     * Vibrates once: the pattern alternates off and on times of 100 ms each, and a repeat index of
     * -1 means the pattern is not repeated.
     */
    public void initPermission() {
        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 100, 100, 100};
        vibrator.vibrate(pattern, -1);
    }

    @OnClick({R.id.btnClose, R.id.btnMode0, R.id.btnMode1, R.id.btnMode2, R.id.btnCalSet, R.id.btnTargetDayCount, R.id.btnAge, R.id.btnColor, R.id.btnCustomBg, R.id.btnGameCountdownSecond})
    public void onClick(View v) {
        // Close finishes the screen, the three input rows open their dialogs, the mode buttons
        // save a style, and the calculation and colour rows open their own screens.
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnTargetDayCount:
                countDialog.show();
                break;
            case R.id.btnAge:
                ageDialog.show();
                break;
            case R.id.btnGameCountdownSecond:
                countdownDialog.show();
                break;

            // Each mode button stores its own index (0, 1 or 2) as STYLE_MODE and logs a matching
            // StyleSet event before the buttons are restyled.
            case R.id.btnMode0:
                SpUtils.put(UseSetActivity.this, "STYLE_MODE", 0);
                // 友盟统计样式设置
                MobclickAgent.onEvent(UseSetActivity.this, "StyleSet0", ChannelUtil.getChannel(UseSetActivity.this));
                updateStyleModeButtons();
                break;
            case R.id.btnMode1:
                SpUtils.put(UseSetActivity.this, "STYLE_MODE", 1);
                // 友盟统计样式设置
                MobclickAgent.onEvent(UseSetActivity.this, "StyleSet1", ChannelUtil.getChannel(UseSetActivity.this));
                updateStyleModeButtons();
                break;
            case R.id.btnMode2:
                SpUtils.put(UseSetActivity.this, "STYLE_MODE", 2);
                // 友盟统计样式设置
                MobclickAgent.onEvent(UseSetActivity.this, "StyleSet2", ChannelUtil.getChannel(UseSetActivity.this));
                updateStyleModeButtons();
                break;

            case R.id.btnCalSet:
                startAnimActivity(new Intent(UseSetActivity.this, CalSetActivity.class));
                break;
            case R.id.btnColor:
                startAnimActivity(new Intent(UseSetActivity.this, ColorActivity.class));
                break;
            case R.id.btnCustomBg:
                // Action sheet entries are take photo (index 0) and album (index 1), matching how
                // pictureSelector reads its argument.
                String[] orderBtn = {"拍照", "相册"};
                new MessageDialog(null, null, "取消", null, orderBtn, UseSetActivity.this, MessageDialog.DialogType.ActionSheet, new OnItemClickListener<Object>() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        // Only non-negative positions are forwarded to ActivityHelper with the
                        // chosen index.
                        if (position >= 0) {
                            ActivityHelper.pictureSelectorWithPermissionCheck(UseSetActivity.this, position);
                        }
                    }
                }).setCancelable(true).show();
                break;
        }
    }

    /**
     * directionId 0 opens the camera; any other value opens the gallery. Both paths crop to a 1:1
     * ratio with compression off. On a non-empty result, the first item's cropped path is stored
     * as customImage and shown at once, matching what onCreate loads later. Cancelling does
     * nothing and keeps the previous image.
     */
    public void pictureSelector(int directionId) {
        // 拍照
        if (directionId == 0) {
            UCrop.Options options = new UCrop.Options();
            PictureSelector.create(UseSetActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.createGlideEngine())
                    .isEnableCrop(true)// 是否调用剪切功能
                    .isCompress(false)
                    .withAspectRatio(1, 1)// 设置裁剪比例
                    .showCropFrame(true)// 是否显示裁剪框边框
                    .showCropGrid(true)// 是否显示裁剪网格
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            a.g.a.a_2.d("===TAG===", result.size());
                            if (result.size() > 0) {
                                // Cropping is enabled, so the cut path points to the cropped file
                                // rather than the original photo.
                                String cutPath = result.get(0).getCutPath();
                                SpUtils.put(UseSetActivity.this, "customImage", cutPath);
                                Bitmap bitmap = BitmapFactory.decodeFile(cutPath);
                                ivCover.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            PictureSelectorUIStyle selectorUIStyle = PictureSelectorUIStyle.ofNewStyle();
            PictureSelector.create(UseSetActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.createGlideEngine())
                    .theme(R.style.picture_WeChat_style)// 主题样式设置
                    .setPictureUIStyle(selectorUIStyle)
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isGetOnlySandboxDirectory(false)
                    .setCustomCameraFeatures(259)
                    .setCaptureLoadingColor(ContextCompat.getColor(UseSetActivity.this, R.color.picture_color_blue))
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .isAndroidQTransform(true)
                    .isDisplayOriginalSize(true)// 原图功能
                    .selectionMode(1)// 多选 or 单选
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片选择缩放效果
                    .isEnableCrop(true)
                    .isCompress(false)
                    .synOrAsy(false)
                    .withAspectRatio(1, 1)// 设置裁剪比例
                    .hideBottomControls(true)// 隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .isCropDragSmoothToCenter(true)// 裁剪框拖动时图片自动跟随居中
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪框边框
                    .showCropGrid(true)// 是否显示裁剪网格
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Same handling as the camera path: the cropped path is saved and then
                            // decoded into the cover.
                            if (result.size() > 0) {
                                String cutPath = result.get(0).getCutPath();
                                SpUtils.put(UseSetActivity.this, "customImage", cutPath);
                                Bitmap bitmap = BitmapFactory.decodeFile(cutPath);
                                ivCover.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

    }

    /**
     * 更新样式模式按钮的选中状态
     */
    private void updateStyleModeButtons() {
        // Falls back to mode 0 when nothing has been stored. The list order matches the mode
        // numbers, so btnMode0 to btnMode2 line up with indexes 0 to 2 in the get call below.
        int styleMode = (int) SpUtils.get(UseSetActivity.this, "STYLE_MODE", 0);
        List<Button> buttons = new ArrayList<>();
        buttons.add(btnMode0);
        buttons.add(btnMode1);
        buttons.add(btnMode2);

        // 重置所有按钮状态
        for (int i = 0; i < buttons.size(); i++) {
            Button button = buttons.get(i);
            button.setBackgroundResource(R.drawable.btn_mode);
            button.setSelected(false);
            button.setTextColor(Color.parseColor("#bdbdbd"));
        }

        // 设置选中按钮状态
        Button selectedButton = buttons.get(styleMode);
        selectedButton.setBackgroundResource(R.drawable.btn_mode_hl);
        selectedButton.setSelected(true);
        selectedButton.setTextColor(Color.WHITE);

        // 根据模式显示/隐藏相关控件
        switch (styleMode) {
            case 0:
                divideColor.setVisibility(View.VISIBLE);
                btnColor.setVisibility(View.VISIBLE);
                divideCustomBg.setVisibility(View.GONE);
                btnCustomBg.setVisibility(View.GONE);
                break;
            case 1:
                divideColor.setVisibility(View.GONE);
                btnColor.setVisibility(View.GONE);
                divideCustomBg.setVisibility(View.GONE);
                btnCustomBg.setVisibility(View.GONE);
                break;
            case 2:
                divideColor.setVisibility(View.VISIBLE);
                btnColor.setVisibility(View.VISIBLE);
                divideCustomBg.setVisibility(View.VISIBLE);
                btnCustomBg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更新加减乘除设置文本
     */
    private void updateCalSetText() {
        // styleCalMode is read as a JSON object holding boolean flags for addition, subtraction,
        // multiplication and division.
        StringBuilder strBuffer = new StringBuilder("");
        String setStr = SpUtils.get(UseSetActivity.this, "styleCalMode", "") + "";
        if (!EmptyUtils.isEmpty(setStr)) {
            JSONObject json = JSON.parseObject(setStr);
            if (!EmptyUtils.isEmpty(json)) {
                // A flag that is missing or empty counts as false, so a partially saved object
                // still parses.
                Boolean modeJia = !EmptyUtils.isEmpty(json.get("modeJia")) && json.getBoolean("modeJia");
                Boolean modeJian = !EmptyUtils.isEmpty(json.get("modeJian")) && json.getBoolean("modeJian");
                Boolean modeCheng = !EmptyUtils.isEmpty(json.get("modeCheng")) && json.getBoolean("modeCheng");
                Boolean modeChu = !EmptyUtils.isEmpty(json.get("modeChu")) && json.getBoolean("modeChu");
                // Each enabled operation appends its label followed by a five-character separator
                // of two spaces, a bar and two spaces.
                if (modeJia) {
                    strBuffer.append("加法");
                    strBuffer.append("  |  ");
                }
                if (modeJian) {
                    strBuffer.append("减法");
                    strBuffer.append("  |  ");
                }
                if (modeCheng) {
                    strBuffer.append("乘法");
                    strBuffer.append("  |  ");
                }
                if (modeChu) {
                    strBuffer.append("除法");
                    strBuffer.append("  |  ");
                }
            }
        }
        // Deleting the last five characters removes only the trailing separator: with addition and
        // division enabled, "加法  |  除法  |  " becomes "加法  |  除法". With no flags set or no saved
        // setting, the text stays empty.
        if (strBuffer.length() > 0)
            strBuffer.delete(strBuffer.length() - 5, strBuffer.length());
        tvCalSet.setText(strBuffer.toString());
    }
}
