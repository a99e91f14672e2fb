/*
 * Builds the navigation request for the warning details destination, carrying a time zone string
 * and an Alert in its Bundle. Equality and hash cover both fields, so two requests for the same
 * alert and zone compare equal.
 */
package app.forecast.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Alert
import java.io.Serializable

class ActionWarningToDetails(val timeZone: String, val alert: Alert) : NavDirections {
    @IdRes
    override fun getActionId(): Int {
        return R.id.actionWarningToDetails
    }
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("timeZone", this.timeZone)
        // The Alert is stored as Parcelable when its class implements it, and otherwise as
        // Serializable. The check is on the declared class, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(Alert::class.java)) {
            result.putParcelable("alert", this.alert as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Alert::class.java)) {
            result.putSerializable("alert", this.alert as Serializable)
        } else {
            // This branch is reached only if Alert implements neither interface, and then every
            // getArguments call throws.
            throw UnsupportedOperationException(Alert::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ActionWarningToDetails
        if (timeZone != other.timeZone) return false
        if (alert != other.alert) return false
        return true
    }

    override fun hashCode(): Int {
        var result = timeZone.hashCode()
        result = 31 * result + alert.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionWarningFragmentToWarningDetailsFragment(timeZone=$timeZone, alert=$alert)"
    }
}
