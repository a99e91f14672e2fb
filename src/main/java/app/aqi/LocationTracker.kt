package app.aqi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Reads the device's last known position from the system LocationManager.
 */
class LocationTracker private constructor(
    private val context: Context,
    private val locationManager: LocationManager
) {

    /**
     * The last fix known to the GPS provider, else to the network provider; null without a
     * location permission or when neither provider has a fix.
     */
    val lastLocation: Location?
        get() {
            val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!fine && !coarse) return null
            return try {
                val providers = locationManager.getProviders(true)
                val gps = if (fine && LocationManager.GPS_PROVIDER in providers)
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null
                gps ?: if (LocationManager.NETWORK_PROVIDER in providers)
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
            } catch (e: SecurityException) {
                null
            }
        }

    companion object {
        /** Null when the device has no location service. */
        fun getInstance(context: Context): LocationTracker? {
            val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return null
            return LocationTracker(context.applicationContext, manager)
        }
    }
}
