package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable

data class DayBean(
    val Icon: Int = 0,
    val IconPhrase: String? = "",
    val RainProbability: Int = 0,
    val SnowProbability: Int = 0,
    val IceProbability: Int = 0,
    val Wind: WindDayBean?,
    val WindGust: WindDayBean?,
    val TotalLiquid: Parameter?,
    val Rain: Parameter?,
    val Snow: Parameter?,
    val Ice: Parameter?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayBean> = object : Parcelable.Creator<DayBean> {
            // Field order mirrors writeToParcel: the five scalar values first, then Wind,
            // WindGust, TotalLiquid, Rain, Snow and Ice, each behind a presence flag. A new field
            // must go in at the same position on both sides.
            override fun createFromParcel(source: Parcel): DayBean = DayBean(
                Icon = source.readInt(),
                IconPhrase = source.readString(),
                RainProbability = source.readInt(),
                SnowProbability = source.readInt(),
                IceProbability = source.readInt(),
                Wind = if (source.readInt() != 0) WindDayBean.CREATOR.createFromParcel(source) else null,
                WindGust = if (source.readInt() != 0) WindDayBean.CREATOR.createFromParcel(source) else null,
                TotalLiquid = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null,
                Rain = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null,
                Snow = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null,
                Ice = if (source.readInt() != 0) Parameter.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int): Array<DayBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(Icon)
        // writeString accepts null and readString returns it as null. A null IconPhrase therefore
        // survives the round trip even though its default is "".
        dest.writeString(IconPhrase)
        dest.writeInt(RainProbability)
        dest.writeInt(SnowProbability)
        dest.writeInt(IceProbability)
        // The same 1/0 presence flag scheme as the other beans is used here. The reader tests !=
        // 0, so any nonzero flag counts as present.
        if (Wind != null) {
            dest.writeInt(1)
            Wind.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (WindGust != null) {
            dest.writeInt(1)
            WindGust.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (TotalLiquid != null) {
            dest.writeInt(1)
            TotalLiquid.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Rain != null) {
            dest.writeInt(1)
            Rain.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Snow != null) {
            dest.writeInt(1)
            Snow.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (Ice != null) {
            dest.writeInt(1)
            Ice.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
