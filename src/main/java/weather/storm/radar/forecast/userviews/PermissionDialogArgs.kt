/*
 * Rebuilds the dialog's single argument from the Bundle it was navigated with.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.navigation.NavArgs

/** PermissionDialog's argument, put by ActionMainFragmentToPermissionDialog as "isAlwaysDeny". */
data class PermissionDialogArgs(val alwaysDeny: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionDialogArgs {
            bundle.classLoader = PermissionDialogArgs::class.java.classLoader
            // An absent key yields false, the same value as the constructor default.
            return PermissionDialogArgs(bundle.getBoolean("isAlwaysDeny", false))
        }
    }
}
