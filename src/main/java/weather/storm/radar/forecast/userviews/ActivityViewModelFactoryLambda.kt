/*
 * Supplies the host activity's default ViewModel factory when invoked, so a fragment's view models
 * are created the same way as the activity's.
 */
package weather.storm.radar.forecast.userviews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
   override operator fun invoke(): ViewModelProvider.Factory {
      val activity = this.fragment.requireActivity()
      return activity.defaultViewModelProviderFactory
   }
}
