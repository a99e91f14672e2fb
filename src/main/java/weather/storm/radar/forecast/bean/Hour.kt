package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable

import weather.storm.radar.forecast.bean.day.Parameter
import weather.storm.radar.forecast.bean.day.WindDayBean

data class Hour(
    val DateTime: String,
    val EpochDateTime: Long,
    val WeatherIcon: Int,
    val IconPhrase: String,
    val HasPrecipitation: Boolean,
    val IsDaylight: Boolean,
    val Temperature: Parameter?,
    val RealFeelTemperature: Parameter?,
    val WetBulbTemperature: Parameter?,
    val DewPoint: Parameter?,
    val Wind: WindDayBean?,
    val WindGust: WindDayBean?,
    val RelativeHumidity: Int,
    val IndoorRelativeHumidity: Int,
    val Visibility: Parameter?,
    val Ceiling: Parameter?,
    val UVIndex: Int,
    val UVIndexText: String,
    val PrecipitationProbability: Int,
    val RainProbability: Int,
    val SnowProbability: Int,
    val IceProbability: Int,
    val TotalLiquid: Parameter?,
    val Rain: Parameter?,
    val Snow: Parameter?,
    val Ice: Parameter?,
    val CloudCover: Int?,
    val MobileLink: String,
    val Link: String,
) : Parcelable {

    override fun toString(): String {
        return "Hour(DateTime=$DateTime, EpochDateTime=$EpochDateTime, WeatherIcon=$WeatherIcon, IconPhrase=$IconPhrase, HasPrecipitation=$HasPrecipitation, IsDaylight=$IsDaylight, Temperature=$Temperature, RealFeelTemperature=$RealFeelTemperature, WetBulbTemperature=$WetBulbTemperature, DewPoint=$DewPoint, Wind=$Wind, WindGust=$WindGust, RelativeHumidity=$RelativeHumidity, IndoorRelativeHumidity=$IndoorRelativeHumidity, Visibility=$Visibility, Ceiling=$Ceiling, UVIndex=$UVIndex, UVIndexText=$UVIndexText, PrecipitationProbability=$PrecipitationProbability, RainProbability=$RainProbability, SnowProbability=$SnowProbability, IceProbability=$IceProbability, TotalLiquid=$TotalLiquid, Rain=$Rain, Snow=$Snow, Ice=$Ice, CloudCover=$CloudCover, MobileLink=$MobileLink, Link=$Link)"
    }

    /**
     * Rebuilds an Hour from a parcel. Reads must follow exactly the order and encoding used by
     * writeToParcel; any field added, removed or reordered in one place must change in the other,
     * or every later value is read from the wrong offset. Each nullable field is preceded by an
     * int flag, where nonzero means a payload follows and zero means null. The `!!` on strings
     * holds because every String field is non-null, so writeString never writes null for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) WindDayBean.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) WindDayBean.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Field order here defines the parcel layout that the parcel constructor depends on. For
     * example, a null Temperature writes only a 0 and no Parameter body.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DateTime)
        parcel.writeLong(EpochDateTime)
        parcel.writeInt(WeatherIcon)
        parcel.writeString(IconPhrase)
        // Booleans are stored as ints, 1 for true and 0 for false, and read back as `!= 0`.
        parcel.writeInt(if (HasPrecipitation) 1 else 0)
        parcel.writeInt(if (IsDaylight) 1 else 0)
        // Writes the presence flag before the body. Parameter and WindDayBean are written with
        // their own writeToParcel, so their CREATORs must read the same layout.
        Temperature?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        RealFeelTemperature?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        WetBulbTemperature?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        DewPoint?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        Wind?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        WindGust?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(RelativeHumidity)
        parcel.writeInt(IndoorRelativeHumidity)
        Visibility?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        Ceiling?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(UVIndex)
        parcel.writeString(UVIndexText)
        parcel.writeInt(PrecipitationProbability)
        parcel.writeInt(RainProbability)
        parcel.writeInt(SnowProbability)
        parcel.writeInt(IceProbability)
        TotalLiquid?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        Rain?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        Snow?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        Ice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // CloudCover is a nullable Int, so it takes two ints when present (1, then the value) and
        // one int (0) when null.
        CloudCover?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(MobileLink)
        parcel.writeString(Link)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hour> {
        override fun createFromParcel(parcel: Parcel): Hour {
            return Hour(parcel)
        }

        /**
         * Slots start as null; callers fill them.
         */
        override fun newArray(size: Int): Array<Hour?> {
            return arrayOfNulls(size)
        }
    }

}
