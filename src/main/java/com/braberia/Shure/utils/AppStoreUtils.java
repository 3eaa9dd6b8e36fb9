/*
 * Opens the store detail page for a package. Devices that pass isHuaweiDevice try only the two
 * stores of that family. Other devices try the store MARKETS maps to their brand, then a fallback
 * store app, then a web detail page in a browser. Each store is launched only if isAppInstalled
 * finds its package, and a failed launch falls back to the browser. Launches add
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity Context can start them.
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * 应用商店工具类（兼容华为、小米、OPPO等主流品牌及腾讯应用宝兜底）
 * <p>
 * 功能说明：
 * 1. 自动判断设备品牌，跳转到对应厂商应用商店详情页
 * 2. 不支持的品牌或未安装商店，跳转腾讯应用宝详情页
 * </p>
 * 使用方式：
 * AppStoreUtils.openMarketDetail(context, packageName);
 * </p>
 */
public class AppStoreUtils {

    /**
     * 全局品牌-应用商店包名映射表
     */
    public static final String[][] MARKETS = {
            {"HUAWEI", "com.huawei.appmarket"},        // 华为 / 华为子品牌
            {"HONOR", "com.huawei.appmarket"},         // 荣耀
            {"Xiaomi", "com.xiaomi.market"},           // 小米
            {"Redmi", "com.xiaomi.market"},            // 红米
            {"OPPO", "com.oppo.market"},              // OPPO
            {"OnePlus", "com.heytap.market"},        // 一加
            {"realme", "com.oppo.market"},          // 真我
            {"vivo", "com.bbk.appstore"},          // vivo
            {"iQOO", "com.bbk.appstore"},          // iQOO
            {"samsung", "com.sec.android.app.samsungapps"},  // 三星
            {"Meizu", "com.meizu.mstore"}          // 魅族
    };

    /**
     * 获取当前设备品牌（返回空时 fallback 到厂商）
     */
    public static String getBrand() {
        // The brand is preferred, and the manufacturer is used only when the brand is null or
        // empty.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            brand = Build.MANUFACTURER;
        }
        return brand;
    }

    public static void openOwnAppDetail(Context context) {
        // Opens the detail page of the calling app itself.
        openMarketDetail(context, context.getPackageName());
    }

    /**
     * 打开应用商店详情页（优先使用原生应用商店，否则跳转腾讯应用宝）
     *
     * @param context     上下文
     * @param packageName 目标应用的包名
     */
    public static void openMarketDetail(Context context, String packageName) {
        // Returns without opening anything when context is null or the package name is null or
        // empty.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }

        // The family check runs before the table, so a HUAWEI or HONOR brand, or a HONOR
        // manufacturer, never reaches the MARKETS loop or the fallback store.
        if (isHuaweiDevice()) {
            openHuaweiFamilyMarket(context, packageName);
            return;
        }

        String brand = getBrand();

        for (String[] entry : MARKETS) {
            // Matching ignores case, so an all-capitals brand still matches its row; a matching
            // row whose store is not installed is passed over and the loop continues.
            if (brand.equalsIgnoreCase(entry[0])) {
                String marketPkg = entry[1];
                if (isAppInstalled(context, marketPkg)) {
                    openMarketWithPackage(context, packageName, marketPkg);
                    return;
                }
            }
        }

        // 不支持的品牌或未安装商店，跳腾讯应用宝（无应用宝则浏览器）
        openTencentStore(context, packageName);
    }

    /**
     * 打开腾讯应用宝详情页（无应用宝则浏览器）
     */
    public static void openTencentStore(Context context, String packageName) {
        // Uses the store app when its package is installed, otherwise the browser page.
        if (isAppInstalled(context, "com.tencent.android.qqdownloader")) {
            openMarketWithPackage(context, packageName, "com.tencent.android.qqdownloader");
        } else {
            openInBrowser(context, packageName);
        }
    }

    /**
     * 华为系应用商店：HiHonor → Huawei
     */
    public static void openHuaweiFamilyMarket(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return;
        // The first store package is preferred when both are installed.
        if (isAppInstalled(context, "com.hihonor.appmarket")) {
            openMarketWithPackage(context, packageName, "com.hihonor.appmarket");
        } else if (isAppInstalled(context, "com.huawei.appmarket")) {
            openMarketWithPackage(context, packageName, "com.huawei.appmarket");
        }
    }

    /**
     * 判断是否为华为系设备
     */
    public static boolean isHuaweiDevice() {
        String brand = getBrand();
        return "HUAWEI".equalsIgnoreCase(brand)
                || "HONOR".equalsIgnoreCase(brand)
                || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 检查应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package the PackageManager cannot
            // see, and that is read as not installed.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 使用指定商店包名打开应用详情页
     */
    public static void openMarketWithPackage(Context context, String targetPackage, String marketPkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits the market URI to marketPkg, so only that store can handle it.
            intent.setData(Uri.parse("market://details?id=" + targetPackage));
            intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 跳转失败，使用浏览器打开腾讯应用宝详情页
            openInBrowser(context, targetPackage);
        }
    }

    /**
     * 使用浏览器打开腾讯应用宝详情页（最终兜底）
     */
    public static void openInBrowser(Context context, String packageName) {
        try {
            String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure here is only printed, and no further fallback follows.
            e.printStackTrace();
        }
    }
}
