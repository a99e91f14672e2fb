/*
 * Wraps an optional headline and an optional list of daily forecasts, and moves both through a
 * Parcel. Each is preceded by a 1 or 0 presence marker. When the list is present, it is written as
 * its size and then each DailyForecastsBean in order. createFromParcel reads back the same
 * sequence and rebuilds the list with that size as its initial capacity.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Day(
    @SerializedName("Headline") val headline: HeadlineBean?,
    @SerializedName("DailyForecasts") val dailyForecasts: MutableList<DailyForecastsBean>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Day> = object : Parcelable.Creator<Day> {
            override fun createFromParcel(source: Parcel): Day {
                val headline = if (source.readInt() != 0) HeadlineBean.CREATOR.createFromParcel(source) else null
                val dailyForecasts: MutableList<DailyForecastsBean>?
                
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    dailyForecasts = ArrayList(size)
                    // The loop counts i down from the stored size, so a list written with 3 items
                    // reads exactly 3 beans. An empty list stores size 0, which skips the loop and
                    // gives an empty list rather than null.
                    var i = size
                    while (i != 0) {
                        dailyForecasts.add(DailyForecastsBean.CREATOR.createFromParcel(source))
                        i--
                    }
                } else {
                    dailyForecasts = null
                }
                
                return Day(headline, dailyForecasts)
            }

            override fun newArray(size: Int): Array<Day?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (headline != null) {
            dest.writeInt(1)
            headline.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (dailyForecasts != null) {
            dest.writeInt(1)
            dest.writeInt(dailyForecasts.size)
            for (dailyForecast in dailyForecasts) {
                dailyForecast.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
