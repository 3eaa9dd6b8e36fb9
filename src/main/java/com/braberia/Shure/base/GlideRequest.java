package com.braberia.Shure.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder handed out by GlideRequests. Every override forwards its arguments unchanged to
 * RequestBuilder and casts the result, so a chain keeps the GlideRequest type and its
 * TranscodeType from start to end.
 */
public class GlideRequest<TranscodeType> extends
        RequestBuilder<TranscodeType> {
    /**
     * All four arguments are required non-null and go straight to RequestBuilder.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> A0(@Nullable RequestListener<TranscodeType> targetListener) {
        return (GlideRequest<TranscodeType>) super.A0(targetListener);
    }

    /**
     * The resource id may be null and may name either a drawable or a raw resource.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> B0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.B0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> C0(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.C0(model);
    }

    /**
     * string may be null and is forwarded as is.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> D0(
            @Nullable String string) {
        return (GlideRequest<TranscodeType>) super.D0(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class. Otherwise every chained
     * clone would throw ClassCastException.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f(
            @NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h(
            @NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> i(
            @NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> j(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.j(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> m0(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.m0(requestListener);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> S() {
        return (GlideRequest<TranscodeType>) super.S();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> V(int width, int height) {
        return (GlideRequest<TranscodeType>) super.V(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> W(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.W(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> X(
            @NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.X(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> c0(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.c0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d0(
            @NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.d0(signature);
    }

    /**
     * sizeMultiplier is restricted to the range 0 to 1 by the annotation.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> e0(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.e0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.f0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> g0(
            @Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.g0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.h0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> l0(boolean enabled) {
        return (GlideRequest<TranscodeType>) super.l0(enabled);
    }
}
