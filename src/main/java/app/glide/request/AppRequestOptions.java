/*
 * Glide request options whose methods call the RequestOptions method and cast the result back to
 * AppRequestOptions, so chained calls keep this type. AppGlideRequests uses applyOptions to copy
 * any other options object into a new instance of this class before handing it to Glide.
 */
package app.glide.request;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * detail: App RequestOptions
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    @NonNull
    public AppRequestOptions applyOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        // Same merge as apply with a typed argument: each value set in requestOptions replaces the
        // one already here, and values it leaves unset are kept.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Gives an independent, unlocked copy that can still be changed, even when this instance
        // is locked.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class decodeClass) {
        // decodeClass is the resource type to decode to, such as Bitmap, before any transcoding.
        return (AppRequestOptions) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public AppRequestOptions lock() {
        // Locks this instance and returns it, so no copy is made.
        return (AppRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean skip) {
        // true bypasses Glide's memory cache for loads that use these options.
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }
}
