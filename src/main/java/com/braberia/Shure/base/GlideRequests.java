/*
 * Narrows Glide's RequestManager so that its request factories hand out GlideRequest builders and
 * the options it stores are GlideOptions. The typed entry points go through as, which builds the
 * GlideRequest objects. setRequestOptions converts options before they reach the superclass.
 */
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

public class GlideRequests extends RequestManager {

    /**
     * Forwards everything to RequestManager. The lifecycle lets requests pause and resume with
     * their owner, and the tree node links nested managers.
     */
    public GlideRequests(@NonNull Glide glide,
                         @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * asBitmap, asDrawable and asGif fix the result type the request delivers.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Resource-id and string loads start from asDrawable, which is why they return a GlideRequest
     * of Drawable.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * Creates a GlideRequest directly. The casts in asBitmap, asDrawable, asGif and load succeed
     * only when the inherited builders return the object made here.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager, and this manager is passed
        // so that the request is tracked by it.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Only GlideOptions reach the superclass. A plain RequestOptions is first applied onto a
        // new GlideOptions through apply.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
