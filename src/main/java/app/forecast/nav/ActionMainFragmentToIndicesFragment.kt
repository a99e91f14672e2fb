/*
 * Carries the navigation action from the main screen to the indices screen with two arguments, a
 * location key and an Hour. Navigation reads getActionId to pick the destination and getArguments
 * for the Bundle the destination receives. equals and hashCode compare the same two fields.
 */
package app.forecast.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour

class ActionMainFragmentToIndicesFragment(val locationKey: String, val hour: Hour) :
    NavDirections {
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("locationKey", locationKey)
        // The check is on the Hour class, not on the instance, so every call takes the same
        // branch. Parcelable is tried first, then Serializable, and a class implementing neither
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Hour::class.java)) {
            bundle.putParcelable("hour", hour as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Hour::class.java)) {
                throw UnsupportedOperationException(
                    Hour::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("hour", hour as Serializable)
        }
        return bundle
    }

    override fun getActionId() = R.id.action_mainFragment_to_indicesFragment

    override fun toString(): String {
        return "ActionMainFragmentToIndicesFragment(locationKey=$locationKey, hour=$hour)"
    }

    override fun hashCode(): Int {
        // The hash is locationKey.hashCode() * 31 + hour.hashCode(), which stays consistent with
        // equals.
        return locationKey.hashCode() * 31 + hour.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ActionMainFragmentToIndicesFragment) {
            if (locationKey == other.locationKey && hour == other.hour) {
                return true
            }
        }
        return false
    }
}
