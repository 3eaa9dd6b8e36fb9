/*
 * Narrows Glide's RequestOptions so that every overridden builder method returns GlideOptions,
 * letting chained calls keep the subtype. Each override delegates to the superclass and casts the
 * result. The casts hold as long as the inherited method returns this object or a copy of it.
 * GlideRequests relies on this type when it stores options.
 */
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

public final class GlideOptions extends RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }


    /**
     * Sets the target size in pixels that the load decodes to, in place of the view's measured
     * size.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }


    /**
     * Resource shown while the load is in progress; error below sets the one shown on failure.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions)super.placeholder(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions)super.priority(priority);
    }


    /**
     * The type parameter ties the value to the option's declared type, so a mismatched value fails
     * at compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option,
        @NonNull Y value) {
        return (GlideOptions)super.set(option, value);
    }


    /**
     * The key becomes part of the cache key, so changing it makes earlier cached results miss.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions)super.signature(key);
    }


    /**
     * The annotation limits the factor to 0.0 to 1.0. For example, 0.5 loads at half of the target
     * width and height.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(
        @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
    }


    /**
     * With true, the memory cache is bypassed for this load.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions)super.skipMemoryCache(skipMemoryCache);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions)super.theme(theme);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideOptions)super.useAnimationPool(isTransformationRequired);
    }

    /**
     * Copies the options set on o onto this object; where both set the same one, o's value wins.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideOptions)super.apply(o);
    }


    /**
     * autoClone and lock lack CheckResult because they are called for their effect on this object.
     * After lock, a later change is refused unless autoClone was called, in which case the change
     * works on a copy.
     */
    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions)super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions)super.circleCrop();
    }

    /**
     * Unlike the other overrides, this one carries no NonNull.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }

    /**
     * Names the class the loaded resource is decoded into.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions)super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions)super.disallowHardwareConfig();
    }

    /**
     * diskCacheStrategy, downsample and format control what is written to disk, how the image is
     * scaled down and which bitmap format decoding uses.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions)super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions)super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions)super.format(format);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }
}
