package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable

data class DailyForecastsBean(
    val EpochDate: Long = 0,
    val Sun: SunBean?,
    val Moon: MoonBean?,
    val Temperature: TemperatureDayBean?,
    val RealFeelTemperature: TemperatureDayBean?,
    val Day: DayBean?,
    val Night: DayBean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyForecastsBean> =
            object : Parcelable.Creator<DailyForecastsBean> {
                // Reads must follow writeToParcel's order exactly: EpochDate, then Sun, Moon,
                // Temperature, RealFeelTemperature, Day and Night, each behind its presence flag.
                // Reordering one field shifts and misreads every later value.
                override fun createFromParcel(source: Parcel): DailyForecastsBean = DailyForecastsBean(
                    EpochDate = source.readLong(),
                    Sun = if (source.readInt() != 0) SunBean.CREATOR.createFromParcel(source) else null,
                    Moon = if (source.readInt() != 0) MoonBean.CREATOR.createFromParcel(source) else null,
                    Temperature = if (source.readInt() != 0) TemperatureDayBean.CREATOR.createFromParcel(source) else null,
                    RealFeelTemperature = if (source.readInt() != 0) TemperatureDayBean.CREATOR.createFromParcel(source) else null,
                    Day = if (source.readInt() != 0) DayBean.CREATOR.createFromParcel(source) else null,
                    Night = if (source.readInt() != 0) DayBean.CREATOR.createFromParcel(source) else null
                )

                override fun newArray(size: Int): Array<DailyForecastsBean?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable bean is written as an int flag, 1 when present and 0 when absent. Its own
        // fields follow only when present, so a null costs a single int.
        dest.writeLong(EpochDate)
        if (Sun != null) {
            dest.writeInt(1)
            Sun.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Moon != null) {
            dest.writeInt(1)
            Moon.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Temperature != null) {
            dest.writeInt(1)
            Temperature.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (RealFeelTemperature != null) {
            dest.writeInt(1)
            RealFeelTemperature.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Day != null) {
            dest.writeInt(1)
            Day.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Night != null) {
            dest.writeInt(1)
            Night.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
