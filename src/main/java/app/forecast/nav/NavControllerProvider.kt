/*
 * Looks up the activity's main navigation host fragment by id on each call and returns its
 * NavController. The cast throws if that fragment is missing.
 */
package app.forecast.nav

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.MainActivity

class NavControllerProvider(private val activity: MainActivity) : Function0<NavController> {
    override fun invoke(): NavController {
        return (activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment)
        .navController
    }
}
