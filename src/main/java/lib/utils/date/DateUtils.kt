package lib.utils.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /** Formats a time in epoch milliseconds with the pattern, in the device time zone. */
    fun formatDate(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Formats the current time with the pattern, e.g. "HH:mm". */
    fun format(pattern: String): String = formatDate(System.currentTimeMillis(), pattern)

    /** Day of the week, 1 (Sunday) to 7 (Saturday); today's for a null date. */
    fun getDayOfWeek(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date ?: Date()
        return calendar[Calendar.DAY_OF_WEEK]
    }
}
