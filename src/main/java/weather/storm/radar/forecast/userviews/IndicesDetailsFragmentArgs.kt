/*
 * Holds the navigation arguments for the indices details screen and rebuilds them from a Bundle.
 * The Indices array is required and non-null, and both a missing key and a null value throw
 * IllegalArgumentException.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle

import androidx.navigation.NavArgs

import weather.storm.radar.forecast.bean.Indices

data class IndicesDetailsFragmentArgs(
    val indices: Array<Indices>
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("unchecked_cast", "DEPRECATION")
        fun fromBundle(bundle: Bundle): IndicesDetailsFragmentArgs {
            // The class loader is set before reading so that the Parcelable Indices objects can be
            // unmarshalled with the app's classes.
            bundle.classLoader = IndicesDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("indices")) {
                throw IllegalArgumentException("Required argument \"indices\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to Indices, so any other Parcelable type in the array throws
            // ClassCastException.
            val indices = bundle.getParcelableArray("indices")?.map { it as Indices }
                ?.toTypedArray() ?: throw IllegalArgumentException("Argument \"indices\" is marked as non-null but was passed a null value.")

            return IndicesDetailsFragmentArgs(indices)
        }
    }

}
