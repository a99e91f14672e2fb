package app.forecast.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.aqi.AqiData

/**
 * Navigation from the main screen to the AQI screen, carrying one AqiData.
 */
class AqiFragmentAction(
    val aqiData: AqiData
) : NavDirections {
    /**
     * @return this action's ID.
     */
    override fun getActionId(): Int
        = R.id.action_mainFragment_to_aqiFragment

    /**
     * @return a hash code based on this action's arguments.
     */
    override fun hashCode(): Int {
        // Equal actions hash the same only if AqiData's equals and hashCode agree.
        return aqiData.hashCode()
    }

    /**
     * @return a [Bundle] containing this action's arguments.
     */
    override fun getArguments(): Bundle
        = Bundle().apply {
            // Parcelable is tried first, so it wins when AqiData implements both interfaces. If it
            // implements neither, reading arguments throws UnsupportedOperationException.
            when {
                Parcelable::class.java.isAssignableFrom(AqiData::class.java) -> putParcelable("aqiData", aqiData as Parcelable)
                Serializable::class.java.isAssignableFrom(AqiData::class.java) -> putSerializable("aqiData", aqiData as Serializable)
                else -> throw java.lang.UnsupportedOperationException(AqiData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

        }

    /**
     * @return true if `other` is an [AqiFragmentAction] and both instances have the same arguments; false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AqiFragmentAction) return false

        if (aqiData != other.aqiData) return false

        return true
    }

    /**
     * @return A string representation of this action.
     */
    override fun toString(): String {
        return "ActionMainFragmentToAqiFragment(aqiData=$aqiData)"
    }
}
