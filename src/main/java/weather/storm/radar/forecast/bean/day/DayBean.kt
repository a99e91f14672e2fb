/*
 * Describes one part of a forecast day, since DailyForecastsBean uses it for both day and night.
 * It holds an icon and phrase, three precipitation chances, wind and gust, and four amount
 * readings, and copies them through a Parcel. writeToParcel writes the five plain values first.
 * Then, for each of the six nested objects, it writes a 1 marker plus that object's fields, or a
 * lone 0 when the object is null. CREATOR reads them back in the same order.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DayBean(
    @SerializedName("Icon") val icon: Int = 0,
    @SerializedName("IconPhrase") val iconPhrase: String? = "",
    @SerializedName("RainProbability") val rainProbability: Int = 0,
    @SerializedName("SnowProbability") val snowProbability: Int = 0,
    @SerializedName("IceProbability") val iceProbability: Int = 0,
    @SerializedName("Wind") val wind: WindDayBean?,
    @SerializedName("WindGust") val windGust: WindDayBean?,
    @SerializedName("TotalLiquid") val totalLiquid: Parameter?,
    @SerializedName("Rain") val rain: Parameter?,
    @SerializedName("Snow") val snow: Parameter?,
    @SerializedName("Ice") val ice: Parameter?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayBean> = object : Parcelable.Creator<DayBean> {
            // The ints and the string come first with no marker, so they are always in the stream.
            // A bean with wind null and windGust set writes 0, then 1, then the gust's fields.
            override fun createFromParcel(source: Parcel): DayBean = DayBean(
                icon = source.readInt(),
                iconPhrase = source.readString(),
                rainProbability = source.readInt(),
                snowProbability = source.readInt(),
                iceProbability = source.readInt(),
                wind = if (source.readInt() != 0) WindDayBean.CREATOR.createFromParcel(source) else null,
                windGust = if (source.readInt() != 0) WindDayBean.CREATOR.createFromParcel(source) else null,
                totalLiquid = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null,
                rain = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null,
                snow = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null,
                ice = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int): Array<DayBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The Parcel carries no field names, so the write order here must match the argument order in
     * createFromParcel field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeString(iconPhrase)
        dest.writeInt(rainProbability)
        dest.writeInt(snowProbability)
        dest.writeInt(iceProbability)
        if (wind != null) {
            dest.writeInt(1)
            wind.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (windGust != null) {
            dest.writeInt(1)
            windGust.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (totalLiquid != null) {
            dest.writeInt(1)
            totalLiquid.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (rain != null) {
            dest.writeInt(1)
            rain.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (snow != null) {
            dest.writeInt(1)
            snow.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (ice != null) {
            dest.writeInt(1)
            ice.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
