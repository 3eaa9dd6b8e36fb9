/*
 * Decides whether an image load should go ahead by checking whether the Context behind it is an
 * Activity that is finishing or destroyed.
 */
package com.braberia.Shure.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载工具类，用于处理图片加载相关的通用逻辑
 */
public class ImageLoaderUtils {

    /**
     * 检查是否可以安全加载图片
     *
     * @param context 上下文对象
     * @return 如果可以安全加载图片返回true，否则返回false
     */
    public static boolean canLoadImage(Context context) {
        if (context instanceof Activity) {
            // 如果是Activity，检查其是否已经销毁
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // 如果是ContextWrapper，检查其基础上下文是否为已销毁的Activity
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one wrapper level is unwrapped. Any other Context, including an Application or
            // null, falls through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) contextWrapper.getBaseContext());
            }
        }
        // 其他情况默认允许加载图片
        return true;
    }

    /**
     * 检查Activity是否已经销毁
     *
     * @param activity Activity实例
     * @return 如果Activity已经销毁或正在结束返回true，否则返回false
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
