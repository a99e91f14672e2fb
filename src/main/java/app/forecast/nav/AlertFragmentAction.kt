package app.forecast.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Alert

/**
 * Navigation from the main screen to the alert screen, carrying a time zone and the alerts.
 */
class AlertFragmentAction(
    val timeZone: String,
    val alertList: Array<Alert>
) : NavDirections {
    /**
     * @return this action's ID.
     */
    override fun getActionId(): Int
        = R.id.action_mainFragment_to_alertFragment

    /**
     * @return a [Bundle] containing this action's arguments.
     */
    override fun getArguments(): Bundle
        = Bundle().apply {
            // The argument keys are "timeZone" and "alertList"; the receiving side must use the
            // same strings.
            putString("timeZone", timeZone)
            putParcelableArray("alertList", alertList)
        }

    /**
     * @return a hash code based on this action's arguments.
     */
    override fun hashCode(): Int {
        var result = timeZone.hashCode()
        // Combines field hashes with the usual multiplier of 31; the array hash follows its
        // contents, not its identity.
        result = 31 * result + alertList.contentHashCode()
        return result
    }

    /**
     * @return true if `other` is an [AlertFragmentAction] and both instances have the same arguments; false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertFragmentAction) return false

        if (timeZone != other.timeZone) return false
        if (!alertList.contentEquals(other.alertList)) return false

        return true
    }

    /**
     * @return A string representation of this action.
     */
    override fun toString(): String {
        return "ActionMainFragmentToAlertFragment(timeZone=$timeZone, alertList=${alertList.contentToString()})"
    }
}
