/*
 * Ties a MotionLayout transition to a drawer's slide. When its direct parent is a DrawerLayout, it
 * registers as a listener on attach, removes itself on detach and sets progress from the slide
 * offset.
 */
package weather.storm.radar.forecast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.drawerlayout.widget.DrawerLayout

class DrawerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), DrawerLayout.DrawerListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any other parent means no listener is added, and the transition stays wherever it was
        // set.
        val drawerLayout: DrawerLayout = parent as? DrawerLayout ?: return
        drawerLayout.addDrawerListener(this)
    }

    override fun onDetachedFromWindow() {
        (parent as? DrawerLayout)?.removeDrawerListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * slideOffset is 0 when closed and 1 when fully open, so it serves directly as progress; a
     * half-open drawer gives 0.5.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        progress = slideOffset
    }

    /**
     * Progress follows slide offsets alone, so the open, close and state callbacks do nothing.
     */
    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {

    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
