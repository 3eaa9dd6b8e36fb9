/*
 * Copies text to the system clipboard as plain text, replacing the current primary clip; the class
 * cannot be instantiated.
 */
package com.braberia.Shure.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public ClipboardUtil () {
        throw new UnsupportedOperationException( "u can't instantiate me...");
    }
    /**
     * 复制文本到剪贴板
     *
     * @param context
     */
    @SuppressLint("NewApi")
    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
    }}
