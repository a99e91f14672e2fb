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

    public AppRequestBuilder(
            @NonNull Glide cglideContext,
            @NonNull RequestManager cRequestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context cContext) {
        super(cglideContext, cRequestManager, transcodeClass, cContext);
    }

    /**
     * A null listener is ignored. f1 is created on the first non-null listener, and later calls
     * append, so a listener added twice is kept twice.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder A(@Nullable RequestListener listener) {
        if (listener != null) {
            if (f1 == null) {
                f1 = new ArrayList<>();
            }
            f1.add(listener);
        }
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder B_2(@NonNull BaseRequestOptions requestOptions) {
        // As in every override below, the cast assumes the parent returns this builder or a copy
        // of the same class.
        return (AppRequestBuilder<TranscodeType>) super.B_2(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder F(@Nullable Object model) {
        // Stores the model as given, null included, and sets h1 to true.
        this.e1 = model;
        h1 = true;
        return this;
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> c_4() {
        return (AppRequestBuilder<TranscodeType>) super.c_4();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions apply(@NonNull BaseRequestOptions other) {
        // Goes through B_2 instead of super.apply, so options passed here take the same path as
        // those passed to B_2.
        return (AppRequestBuilder<TranscodeType>) super.B_2(other);
    }

    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to c_4 so clone and c_4 return the same kind of copy.
        return this.c_4();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l() {
        return (AppRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n() {
        return (AppRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions v(@NonNull Transformation transformation) {
        return (AppRequestBuilder<TranscodeType>) super.v(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions w(boolean sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.w(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions z(boolean isTransformationAllowed) {
        return (AppRequestBuilder<TranscodeType>) super.z(isTransformationAllowed);
    }

}
