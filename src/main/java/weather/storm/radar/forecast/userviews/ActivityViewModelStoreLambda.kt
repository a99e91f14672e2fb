/*
 * Returns the host activity's ViewModelStore when invoked, so view models a fragment creates with
 * it live in, and are shared through, that activity.
 */
package weather.storm.radar.forecast.userviews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
   override operator fun invoke(): ViewModelStore {
      val activity = this.fragment.requireActivity()
      return activity.viewModelStore
   }
}
