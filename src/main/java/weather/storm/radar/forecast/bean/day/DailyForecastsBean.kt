/*
 * Holds one forecast day read from the JSON keys named in the annotations, and copies it through
 * an Android Parcel. writeToParcel writes the epoch value first. Then, for each of the six nested
 * parts, it writes a marker int: 1 followed by that part's own fields when the part is present, or
 * 0 when it is null. CREATOR.createFromParcel reads the same sequence back in the same order. The
 * two methods share nothing but this layout, so adding, removing or reordering a field means
 * changing both, or every later read is shifted.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DailyForecastsBean(
    @SerializedName("EpochDate") val epochDate: Long = 0,
    @SerializedName("Sun") val sun: SunBean?,
    @SerializedName("Moon") val moon: MoonBean?,
    @SerializedName("Temperature") val temperature: TemperatureDayBean?,
    @SerializedName("RealFeelTemperature") val realFeelTemperature: TemperatureDayBean?,
    @SerializedName("Day") val day: DayBean?,
    @SerializedName("Night") val night: DayBean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyForecastsBean> =
            object : Parcelable.Creator<DailyForecastsBean> {
                // Arguments are evaluated top to bottom, so each readInt marker is taken just
                // before the nested bean it guards. For example, a null sun leaves a single 0, and
                // the next int read is the moon marker.
                override fun createFromParcel(source: Parcel): DailyForecastsBean = DailyForecastsBean(
                    epochDate = source.readLong(),
                    sun = if (source.readInt() != 0) SunBean.CREATOR.createFromParcel(source) else null,
                    moon = if (source.readInt() != 0) MoonBean.CREATOR.createFromParcel(source) else null,
                    temperature = if (source.readInt() != 0) TemperatureDayBean.CREATOR.createFromParcel(source) else null,
                    realFeelTemperature = if (source.readInt() != 0) TemperatureDayBean.CREATOR.createFromParcel(source) else null,
                    day = if (source.readInt() != 0) DayBean.CREATOR.createFromParcel(source) else null,
                    night = if (source.readInt() != 0) DayBean.CREATOR.createFromParcel(source) else null
                )

                // Returns size null slots, so newArray(0) gives an empty array.
                override fun newArray(size: Int): Array<DailyForecastsBean?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Nested beans are written with 0 as their flags, so the caller's flags are not passed on to
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(epochDate)
        if (sun != null) {
            dest.writeInt(1)
            sun.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (moon != null) {
            dest.writeInt(1)
            moon.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (temperature != null) {
            dest.writeInt(1)
            temperature.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (realFeelTemperature != null) {
            dest.writeInt(1)
            realFeelTemperature.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (day != null) {
            dest.writeInt(1)
            day.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (night != null) {
            dest.writeInt(1)
            night.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
