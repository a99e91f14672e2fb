package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * detail: 自定义 Glide Requests
 */
public class AppGlideRequests extends RequestManager {

    public AppGlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every builder this manager hands out is an AppRequestBuilder, which the casts in asBitmap and
        // asDrawable depend on.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    // 扩展自己的 Glide Requests
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that already have the app type are passed on as they are. Other options are
        // copied into a new AppRequestOptions, so only that type reaches super.setRequestOptions.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }
}
