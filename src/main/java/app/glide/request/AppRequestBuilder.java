/*
 * Glide request builder whose chainable methods each call the Glide superclass method and cast the
 * result back to AppRequestBuilder. Those methods return this builder or a copy of it, whose class
 * is the same, so the cast holds. Most overrides also declare AppRequestBuilder as their return
 * type, which keeps a chain typed without casts at the call site; addListener, apply and load
 * declare RequestBuilder even though the object they return is still an AppRequestBuilder.
 */
package app.glide.request;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

/**
 * detail: App RequestBuilder
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * transcodeClass is the type the request delivers; for example AppGlideRequests.asDrawable
     * creates a builder with Drawable.class.
     */
    public AppRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * A null listener is ignored. The list is created on the first non-null listener, and later
     * calls append, so a listener added twice is kept twice.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder addListener(@Nullable RequestListener listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        // Merges the given options into this builder's own; values set in the argument replace
        // those already here.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Object model) {
        // Stores the model as given, null included, and marks the model as set.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Gives an independent copy, so later changes to the copy leave this builder as it was.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which data Glide writes to and reads from its disk cache for this load.
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Scales the image to fill the target and crops what overflows.
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerInside() {
        // Scales the image down only when needed to fit inside the target, keeping its
        // proportions.
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the requested size in pixels instead of taking it from the target; override(200,
        // 100) asks for a 200 by 100 result.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> set(@NonNull Option option, @NonNull Object value) {
        // Options are kept by key, so setting the same option again replaces the earlier value.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // true makes the load neither read from nor write to Glide's memory cache.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // true makes the load fail instead of fetching from the source when nothing is cached.
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

}
