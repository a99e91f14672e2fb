package app.glide.request

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageLoader {
    private val transformation = RoundedCornersTransformation(10, 0)

    /**
     * 加载圆角图片
     */
    fun loadRoundedImage(context: Context, url: String?, view: ImageView) {
        // Corner radius 15 with zero margin; Glide applies the transformations in listed order, so
        // rounding runs after the center crop.
        val transformation = RoundedCornersTransformation(15, 0)
        Glide.with(context)
            .load(url)
            .transform(CenterCrop(), transformation)
            .into(view)
    }
}
