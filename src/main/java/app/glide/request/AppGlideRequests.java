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
        // Every builder this manager hands out is an AppRequestBuilder, which the casts in k and
        // asDrawable depend on.
        return new AppRequestBuilder<>(c, this, resourceClass, d);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder k() {
        return (AppRequestBuilder) as(Bitmap.class).B_2(K0);
    }

    // 扩展自己的 Glide Requests
    @Override
    public void o(@NonNull RequestOptions requestOptions) {
        // Options that already have the app type are passed on as they are. Other options are
        // copied into a new AppRequestOptions, so only that type reaches super.o.
        if (requestOptions instanceof AppRequestOptions) {
            super.o(requestOptions);
        } else {
            super.o(new AppRequestOptions().applyOptions(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }
}
