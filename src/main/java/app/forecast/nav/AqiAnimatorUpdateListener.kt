/*
 * Writes the animator's current value, as a string, into the pollution number text view of the
 * air-quality screen on every animation frame.
 */
package app.forecast.nav

import android.animation.ValueAnimator
import weather.storm.radar.forecast.userviews.AqiFragment

class AqiAnimatorUpdateListener(
    val fragment: AqiFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        fragment.mViewDataBinding.tvPollutionNum.text =
            valueAnimator.animatedValue.toString()
    }
}
