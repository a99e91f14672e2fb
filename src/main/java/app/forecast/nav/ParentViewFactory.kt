/*
 * Wraps the parent view from the activity's binding in a new ConstraintLayoutHelper on each call.
 */
package app.forecast.nav

import app.aqi.ConstraintLayoutHelper
import weather.storm.radar.forecast.userviews.MainActivity

class ParentViewFactory(private val activity: MainActivity) : Function0<ConstraintLayoutHelper> {
    override fun invoke(): ConstraintLayoutHelper {
        return ConstraintLayoutHelper(activity.mViewDataBinding.parentView)
    }
}
