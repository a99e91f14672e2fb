/*
 * Holds the two navigation arguments for IndicesFragment, a location key and an Hour, with
 * value-based equality. fromBundle rebuilds them from a Bundle. It throws if either key is missing
 * or holds null, and it throws if Hour is neither Parcelable nor Serializable.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import weather.storm.radar.forecast.bean.Hour

class IndicesFragmentArgs(
    public val locationKey: String,
    public val hour: Hour
) : NavArgs {

    /**
     * Two instances are equal only when they are the same class and both locationKey and hour are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as IndicesFragmentArgs

        if (locationKey != other.locationKey) return false
        if (hour != other.hour) return false

        return true
    }

    /**
     * Combines both fields with the 31 multiplier, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = locationKey.hashCode()
        result = 31 * result + hour.hashCode()
        return result
    }

    override fun toString(): String =
        """IndicesFragmentArgs(locationKey=$locationKey, hour=$hour)"""

    public companion object {
        /**
         * Reads locationKey first and then hour, so a bundle missing both fails on locationKey.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): IndicesFragmentArgs {
            // Sets the class loader so a parcelled Hour can be rebuilt with the app's own class.
            bundle.setClassLoader(IndicesFragmentArgs::class.java.classLoader)
            val __locationKey : String?
            if (bundle.containsKey("locationKey")) {
                __locationKey = bundle.getString("locationKey")
                if (__locationKey == null) {
                    throw IllegalArgumentException("Argument \"locationKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationKey\" is missing and does not have an android:defaultValue")
            }
            val __hour : Hour?
            if (bundle.containsKey("hour")) {
                if (Parcelable::class.java.isAssignableFrom(Hour::class.java) ||
                        Serializable::class.java.isAssignableFrom(Hour::class.java)) {
                    // The untyped, deprecated Bundle.get is why DEPRECATION is suppressed.
                    __hour = bundle.get("hour") as Hour?
                } else {
                    throw UnsupportedOperationException(Hour::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__hour == null) {
                    throw IllegalArgumentException("Argument \"hour\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hour\" is missing and does not have an android:defaultValue")
            }
            return IndicesFragmentArgs(__locationKey, __hour)
        }
    }
}
