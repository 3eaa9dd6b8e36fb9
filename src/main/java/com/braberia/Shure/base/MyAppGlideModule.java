/*
 * Configures the app-wide Glide instance: every request defaults to ARGB_8888 decoding with
 * hardware bitmaps disallowed. GIF decoders built on Glide's shared pools are registered ahead of
 * the defaults for stream and byte-buffer input.
 */
package com.braberia.Shure.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.StreamGifDecoder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    /**
     * Hardware bitmaps live in GPU memory and cannot be read back or drawn into a software Canvas;
     * disallowing them keeps pixels accessible.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 默认解码格式为 ARGB_8888
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig());
    }

    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // 注册 GIF 解码器
        List<ImageHeaderParser> parsers = registry.getImageHeaderParsers();
        ArrayPool arrayPool = glide.getArrayPool();
        BitmapPool pool = glide.getBitmapPool();
        ByteBufferGifDecoder gifDecoder = new ByteBufferGifDecoder(context, parsers, pool,arrayPool);
        // prepend puts these decoders first, so GIF data is tried here before the built-in ones;
        // the stream decoder reads bytes with arrayPool and passes them to gifDecoder.
        registry.prepend(InputStream.class, GifDrawable.class,
                new StreamGifDecoder(parsers, gifDecoder, arrayPool)).prepend(ByteBuffer.class, GifDrawable.class, gifDecoder)
        ;
    }

}
