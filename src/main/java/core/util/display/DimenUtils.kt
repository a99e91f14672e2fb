package core.util.display

import android.content.res.Resources
import android.util.TypedValue

object DimenUtils {

    /** dp to pixels, e.g. 10dp is 30px on a 3x display. */
    fun dpToPxFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** dp to whole pixels, rounded. */
    fun dpToPx(dp: Float): Int = (dpToPxFloat(dp) + 0.5f).toInt()
}
