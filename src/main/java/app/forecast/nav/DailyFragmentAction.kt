package app.forecast.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.day.DailyForecastsBean

/**
 * Navigation from the main screen to the daily screen. position is the clicked list row; either
 * array may be null.
 */
class DailyFragmentAction(
    val position: Int,
    val timeZone: String,
    val dailyForecasts: Array<DailyForecastsBean>?,
    val hours: Array<Hour>?
) : NavDirections {
    /**
     * @return this action's ID.
     */
    override fun getActionId(): Int
        = R.id.action_mainFragment_to_dailyFragment

    /**
     * @return a [Bundle] containing this action's arguments.
     */
    override fun getArguments(): Bundle
        = Bundle().apply {
            putInt("position", position)
            putString("timeZone", timeZone)
            // A null array is stored as a null value under its key. The key keeps its capitalised
            // spelling "DailyForecastsBeans".
            putParcelableArray("DailyForecastsBeans", dailyForecasts)
            putParcelableArray("hours", hours)
        }

    /**
     * @return a hash code based on this action's arguments.
     */
    override fun hashCode(): Int {
        // For position 2, result starts at 2, and each later field adds its hash to 31 times the
        // running value. Null arrays count as 0.
        var result = position
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + (dailyForecasts?.contentHashCode() ?: 0)
        result = 31 * result + (hours?.contentHashCode() ?: 0)
        return result
    }

    /**
     * @return true if `other` is a [DailyFragmentAction] and both instances have the same arguments; false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyFragmentAction) return false

        if (position != other.position) return false
        if (timeZone != other.timeZone) return false
        if (dailyForecasts != other.dailyForecasts) return false
        if (hours != other.hours) return false

        return true
    }

    /**
     * @return A string representation of this action.
     */
    override fun toString(): String {
        // contentToString prints "null" for a null array instead of throwing.
        return "ActionMainFragmentToDailyFragment(position=$position, timeZone=$timeZone, DailyForecastsBeans=${dailyForecasts.contentToString()}, hours=${hours.contentToString()})"
    }
}
