package com.braberia.Shure.base;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override passes its arguments unchanged to RequestOptions and casts the result. Chained
 * calls therefore stay typed as GlideOptions, and each cast assumes the superclass returns an
 * object of this runtime class.
 */
public final class GlideOptions extends RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public GlideOptions Q() {
        return (GlideOptions)super.Q();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions R() {
        return (GlideOptions)super.R();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions S() {
        return (GlideOptions)super.S();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions V(int width, int height) {
        return (GlideOptions)super.V(width, height);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions W(@DrawableRes int resourceId) {
        return (GlideOptions)super.W(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions X(@NonNull Priority priority) {
        return (GlideOptions)super.X(priority);
    }


    /**
     * The type parameter Y ties the value's type to the option's type, so a mismatched pair does
     * not compile.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions c0(@NonNull Option<Y> option,
        @NonNull Y value) {
        return (GlideOptions)super.c0(option, value);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions d0(@NonNull Key key) {
        return (GlideOptions)super.d0(key);
    }


    /**
     * sizeMultiplier is restricted to the range 0 to 1 by the annotation.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions e0(
        @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions)super.e0(sizeMultiplier);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions f0(boolean skipMemoryCache) {
        return (GlideOptions)super.f0(skipMemoryCache);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions g0(@Nullable Resources.Theme theme) {
        return (GlideOptions)super.g0(theme);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions h0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.h0(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions l0(boolean isTransformationRequired) {
        return (GlideOptions)super.l0(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a(@NonNull BaseRequestOptions<?> o) {
        return (GlideOptions)super.a(o);
    }


    @Override
    @NonNull
    public GlideOptions b() {
        return (GlideOptions)super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions d() {
        return (GlideOptions)super.d();
    }

    /**
     * The cast holds only if the superclass clone keeps the runtime class.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions f(@NonNull Class<?> resourceClass) {
        return (GlideOptions)super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions g() {
        return (GlideOptions)super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions h(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions)super.h(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions i(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions)super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions j(@DrawableRes int resourceId) {
        return (GlideOptions)super.j(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions k(@NonNull DecodeFormat format) {
        return (GlideOptions)super.k(format);
    }

    @Override
    @NonNull
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }
}
