package com.braberia.Shure.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager whose builders are returned typed as GlideRequest, so app code can chain the
 * GlideRequest overrides without casts.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide,
                         @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> f() {
        return (GlideRequest<Bitmap>) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> k() {
        return (GlideRequest<Drawable>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> l() {
        return (GlideRequest<GifDrawable>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> r(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.r(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> s(@Nullable String string) {
        return (GlideRequest<Drawable>) super.s(string);
    }

    /**
     * Creates a GlideRequest directly. The casts in f, k, l, r and s succeed only when the
     * inherited builders return the object made here.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> d(
            @NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public void x(@NonNull RequestOptions toSet) {
        // Only GlideOptions reach the superclass. A plain RequestOptions is first applied onto a
        // new GlideOptions through a.
        if (toSet instanceof GlideOptions) {
            super.x(toSet);
        } else {
            super.x(new GlideOptions().a(toSet));
        }
    }
}
