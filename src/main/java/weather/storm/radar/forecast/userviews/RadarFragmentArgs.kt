/*
 * Reads the radar screen's position from a navigation Bundle.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.navigation.NavArgs

/** RadarFragment's arguments, put by ActionMainFragmentToRadarFragment. */
data class RadarFragmentArgs(val lat: Float, val lon: Float) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadarFragmentArgs {
            bundle.classLoader = RadarFragmentArgs::class.java.classLoader
            // getFloat returns 0 for a missing key, so absent arguments give position 0, 0 rather
            // than an error.
            return RadarFragmentArgs(bundle.getFloat("lat"), bundle.getFloat("lon"))
        }
    }
}
