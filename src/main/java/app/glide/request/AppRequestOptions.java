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

    /**
     * Merges another option set into this one and keeps the AppRequestOptions type, so callers can
     * go on chaining the subclass.
     */
    @CheckResult
    @NonNull
    public AppRequestOptions applyOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions apply(@NonNull BaseRequestOptions other) {
        // Each override re-types the parent's result. The cast holds only while the parent returns
        // an AppRequestOptions, either this object or a copy of the same class.
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public BaseRequestOptions c_4() {
        return (AppRequestOptions) super.c_4();
    }

    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through super.c_4() rather than Object.clone, so clone and c_4 give the same kind
        // of copy.
        return (AppRequestOptions) super.c_4();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class decodeClass) {
        return (AppRequestOptions) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public BaseRequestOptions k() {
        // Unlike the other overrides, this one does not call super. It sets S0 on this instance
        // and returns it, so no copy is made.
        S0 = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions v(@NonNull Transformation transformation) {
        return (AppRequestOptions) super.v(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions w(boolean sizeMultiplier) {
        return (AppRequestOptions) super.w(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions z(boolean isTransformationAllowed) {
        return (AppRequestOptions) super.z(isTransformationAllowed);
    }
}
