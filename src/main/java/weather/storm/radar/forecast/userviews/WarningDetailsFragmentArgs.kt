/*
 * Turns a navigation Bundle into the time zone and single alert that the warning details screen
 * needs. fromBundle checks each key in turn and builds the args only when both are present and
 * non-null. Otherwise it throws IllegalArgumentException, so a caller gets either a complete
 * object or an exception.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import weather.storm.radar.forecast.bean.Alert

/**
 * Navigation arguments for the warning details screen.
 * */
public data class WarningDetailsFragmentArgs(
  public val timeZone: String,
  public val alert: Alert
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WarningDetailsFragmentArgs {
      // Sets the class loader first so that a Parcelable Alert in the bundle can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(WarningDetailsFragmentArgs::class.java.classLoader)
      val __timeZone : String?
      if (bundle.containsKey("timeZone")) {
        __timeZone = bundle.getString("timeZone")
        if (__timeZone == null) {
          throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
      }
      // Alert is a fixed class, so the Parcelable/Serializable check below gives the same answer
      // on every call. When it passes, a stored value of another type fails the cast with
      // ClassCastException.
      val __alert : Alert?
      if (bundle.containsKey("alert")) {
        if (Parcelable::class.java.isAssignableFrom(Alert::class.java) ||
            Serializable::class.java.isAssignableFrom(Alert::class.java)) {
          __alert = bundle.get("alert") as Alert?
        } else {
          throw UnsupportedOperationException(Alert::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__alert == null) {
          throw IllegalArgumentException("Argument \"alert\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alert\" is missing and does not have an android:defaultValue")
      }
      return WarningDetailsFragmentArgs(__timeZone, __alert)
    }
  }
}
