/*
 * Drives a MotionLayout transition from the scroll of an enclosing AppBarLayout. While attached
 * under an AppBarLayout, it listens for offset changes and turns each one into transition
 * progress.
 */
package weather.storm.radar.forecast.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a direct AppBarLayout parent is wired up; with any other parent the progress is
        // left untouched.
        val appBarLayout: AppBarLayout = parent as? AppBarLayout ?: return
        appBarLayout.addOnOffsetChangedListener(this)
    }

    /**
     * Unregisters before super so the parent stops calling back into a detached view.
     */
    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 down to minus the scroll range, so with a range of 200, offset 0
        // gives 0 and -100 gives 0.5.
        progress = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
    }
}
