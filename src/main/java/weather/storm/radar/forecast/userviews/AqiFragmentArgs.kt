/*
 * Holds the single required navigation argument, aqiData, and rebuilds it from a Bundle through
 * fromBundle. The key must be present and hold a non-null value, and AqiData must be Parcelable or
 * Serializable. Each failed condition throws with its own message; no default value is ever
 * returned.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import weather.storm.radar.forecast.bean.aqi.AqiData

data class AqiFragmentArgs(val aqiData: AqiData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AqiFragmentArgs {
            // The class loader is set before reading, so the stored AqiData can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(AqiFragmentArgs::class.java.getClassLoader())
            val tmpAqiData : AqiData?
            if (bundle.containsKey("aqiData")) {
                // This check looks at the AqiData class itself, so its outcome depends on the
                // type's declaration, not on what the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(AqiData::class.java) || Serializable::class.java.isAssignableFrom(AqiData::class.java)) {
                    tmpAqiData = bundle.get("aqiData") as AqiData?
                } else {
                    throw UnsupportedOperationException(AqiData::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (tmpAqiData == null) {
                    throw IllegalArgumentException("Argument \"aqiData\" is marked as non-null but was passed a null value.")
                } else {
                    return AqiFragmentArgs(tmpAqiData)
                }
            } else {
                throw IllegalArgumentException("Required argument \"aqiData\" is missing and does not have an android:defaultValue")
            }

        }
    }

}
