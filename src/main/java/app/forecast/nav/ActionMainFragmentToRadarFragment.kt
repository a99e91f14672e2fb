/*
 * Navigation action from the main screen to the radar screen, passing a latitude and a longitude
 * as the Float arguments "lat" and "lon". Equality compares each coordinate with compareTo.
 */
package app.forecast.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R

class ActionMainFragmentToRadarFragment(val lat: Float, val lon: Float) : NavDirections {
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putFloat("lat", lat)
        bundle.putFloat("lon", lon)
        return bundle
    }

    override fun getActionId() = R.id.action_mainFragment_to_radarFragment

    override fun toString(): String {
        return "ActionMainFragmentToRadarFragment(lat=$lat, lon=$lon)"
    }

    override fun hashCode(): Int {
        // Hashes the raw bit patterns of both floats, as lat bits * 31 + lon bits; for example,
        // lat 0 contributes nothing.
        return lat.toBits() * 31 + lon.toBits()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ActionMainFragmentToRadarFragment) {
            if (lat.compareTo(other.lat) == 0 && lon.compareTo(other.lon) == 0) {
                return true
            }
        }
        return false
    }
}
