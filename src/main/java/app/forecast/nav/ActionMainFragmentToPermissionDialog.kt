/*
 * Navigation action from the main screen to the permission dialog, passing one Boolean under the
 * key "isAlwaysDeny". Two instances are equal exactly when that flag matches.
 */
package app.forecast.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R

class ActionMainFragmentToPermissionDialog(val isAlwaysDeny: Boolean) : NavDirections {
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("isAlwaysDeny", isAlwaysDeny)
        return bundle
    }

    override fun getActionId() = R.id.action_mainFragment_to_permissionDialog

    override fun toString(): String {
        return "ActionMainFragmentToPermissionDialog(isAlwaysDeny=$isAlwaysDeny)"
    }

    override fun hashCode(): Int {
        // The hash is 1 for true and 0 for false, so equal flags always give equal hashes.
        return if (isAlwaysDeny) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ActionMainFragmentToPermissionDialog) {
            if (isAlwaysDeny == other.isAlwaysDeny) {
                return true
            }
        }
        return false
    }
}
