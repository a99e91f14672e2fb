/*
 * Navigation action from the main screen to the search screen with one Boolean argument,
 * "localCity". The flag defaults to false, so the no-argument constructor sends false. Equality
 * and the hash, which is 1 or 0, depend only on that flag.
 */
package app.forecast.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R

class ActionMainFragmentToSearchFragment(val localCity: Boolean = false) : NavDirections {
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("localCity", localCity)
        return bundle
    }

    override fun getActionId() = R.id.action_mainFragment_to_searchFragment

    override fun toString(): String {
        return "ActionMainFragmentToSearchFragment(localCity=$localCity)"
    }

    override fun hashCode(): Int {
        return if (localCity) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ActionMainFragmentToSearchFragment) {
            if (localCity == other.localCity) {
                return true
            }
        }
        return false
    }
}
