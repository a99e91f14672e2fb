/*
 * Rebuilds WarningFragment's time zone and alert array from a navigation Bundle. It throws
 * IllegalArgumentException when either key is missing or holds null. The alert list arrives as a
 * Parcelable array and is copied element by element into a typed Array<Alert>.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.navigation.NavArgs
import weather.storm.radar.forecast.bean.Alert

/**
 * Navigation arguments for WarningFragment.
 * */
public data class WarningFragmentArgs(
  public val timeZone: String,
  public val alertList: Array<Alert>
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WarningFragmentArgs {
      bundle.setClassLoader(WarningFragmentArgs::class.java.classLoader)
      val __timeZone : String?
      if (bundle.containsKey("timeZone")) {
        __timeZone = bundle.getString("timeZone")
        if (__timeZone == null) {
          throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
      }
      val __alertList : Array<Alert>?
      if (bundle.containsKey("alertList")) {
        // getParcelableArray yields Parcelable[], not Alert[], so the array is not used directly.
        // An empty array passes through as an empty list, and any element that is not an Alert
        // throws ClassCastException during the copy.
        val __array = bundle.getParcelableArray("alertList")
        if (__array != null) {
            @Suppress("UNCHECKED_CAST")
          __alertList = __array.map { it as Alert }.toTypedArray()
        } else {
          __alertList = null
        }
        if (__alertList == null) {
          throw IllegalArgumentException("Argument \"alertList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alertList\" is missing and does not have an android:defaultValue")
      }
      return WarningFragmentArgs(__timeZone, __alertList)
    }
  }
}
