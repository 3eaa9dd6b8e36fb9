/*
 * Encodes a Bitmap as PNG bytes in memory, optionally recycling the bitmap afterwards.
 */
package com.braberia.Shure.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    /**
     * Recycling happens only after compress has written all the pixels, so the bytes are complete;
     * a caller passing true must not use bmp afterwards.
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // 将Bitmap图像压缩为PNG格式，参数100表示最高质量
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        // 判断是否需要回收Bitmap资源
        if (needRecycle)
            bmp.recycle(); // 回收Bitmap资源

        // 将输出流的数据转换为字节数组，即获取压缩后的图像字节数据
        byte[] bmpBytes = output.toByteArray();

        // Closing a ByteArrayOutputStream has no effect, so the bytes taken above stay valid.
        try {
            // 尝试关闭输出流
            output.close();
        } catch (Exception e) {
            // 捕获异常并打印堆栈跟踪信息
            e.printStackTrace();
        }

        // 返回Bitmap对象的字节数组
        return bmpBytes;
    }
}
