/*
 * Holds one hourly forecast entry that Gson fills from JSON and Android passes between components
 * as a Parcelable. Gson maps each JSON key to a property through @SerializedName. Parceling writes
 * every property in declaration order, and the Parcel constructor reads them back in that same
 * order. Each nullable nested Parameter or WindDayBean, and the nullable cloudCover, is written
 * after an int presence flag. The companion CREATOR rebuilds instances and arrays on the receiving
 * side.
 */
package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import weather.storm.radar.forecast.bean.day.Parameter
import weather.storm.radar.forecast.bean.day.WindDayBean

/**
 * Nested measurement objects and cloudCover are nullable, so a JSON response that leaves them out
 * still produces an Hour. Strings and primitive fields are declared non-null.
 */
data class Hour(
    @SerializedName("DateTime") val dateTime: String,
    @SerializedName("EpochDateTime") val epochDateTime: Long,
    @SerializedName("WeatherIcon") val weatherIcon: Int,
    @SerializedName("IconPhrase") val iconPhrase: String,
    @SerializedName("HasPrecipitation") val hasPrecipitation: Boolean,
    @SerializedName("IsDaylight") val isDaylight: Boolean,
    @SerializedName("Temperature") val temperature: Parameter?,
    @SerializedName("RealFeelTemperature") val realFeelTemperature: Parameter?,
    @SerializedName("WetBulbTemperature") val wetBulbTemperature: Parameter?,
    @SerializedName("DewPoint") val dewPoint: Parameter?,
    @SerializedName("Wind") val wind: WindDayBean?,
    @SerializedName("WindGust") val windGust: WindDayBean?,
    @SerializedName("RelativeHumidity") val relativeHumidity: Int,
    @SerializedName("IndoorRelativeHumidity") val indoorRelativeHumidity: Int,
    @SerializedName("Visibility") val visibility: Parameter?,
    @SerializedName("Ceiling") val ceiling: Parameter?,
    @SerializedName("UVIndex") val uvIndex: Int,
    @SerializedName("UVIndexText") val uvIndexText: String,
    @SerializedName("PrecipitationProbability") val precipitationProbability: Int,
    @SerializedName("RainProbability") val rainProbability: Int,
    @SerializedName("SnowProbability") val snowProbability: Int,
    @SerializedName("IceProbability") val iceProbability: Int,
    @SerializedName("TotalLiquid") val totalLiquid: Parameter?,
    @SerializedName("Rain") val rain: Parameter?,
    @SerializedName("Snow") val snow: Parameter?,
    @SerializedName("Ice") val ice: Parameter?,
    @SerializedName("CloudCover") val cloudCover: Int?,
    @SerializedName("MobileLink") val mobileLink: String,
    @SerializedName("Link") val link: String,
) : Parcelable {

    // Labels each value with its JSON key instead of the Kotlin property name, listing every
    // property in declaration order.
    override fun toString(): String {
        return "Hour(DateTime=$dateTime, EpochDateTime=$epochDateTime, WeatherIcon=$weatherIcon, IconPhrase=$iconPhrase, HasPrecipitation=$hasPrecipitation, IsDaylight=$isDaylight, Temperature=$temperature, RealFeelTemperature=$realFeelTemperature, WetBulbTemperature=$wetBulbTemperature, DewPoint=$dewPoint, Wind=$wind, WindGust=$windGust, RelativeHumidity=$relativeHumidity, IndoorRelativeHumidity=$indoorRelativeHumidity, Visibility=$visibility, Ceiling=$ceiling, UVIndex=$uvIndex, UVIndexText=$uvIndexText, PrecipitationProbability=$precipitationProbability, RainProbability=$rainProbability, SnowProbability=$snowProbability, IceProbability=$iceProbability, TotalLiquid=$totalLiquid, Rain=$rain, Snow=$snow, Ice=$ice, CloudCover=$cloudCover, MobileLink=$mobileLink, Link=$link)"
    }

    // Must read fields in exactly the order writeToParcel writes them; the Parcel has no field
    // names, so reordering one side alone shifts every later read. A nullable object is rebuilt
    // only when its preceding flag is non-zero; otherwise nothing more is consumed for it.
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

    // Writes properties in declaration order, which the Parcel constructor mirrors.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateTime)
        parcel.writeLong(epochDateTime)
        parcel.writeInt(weatherIcon)
        parcel.writeString(iconPhrase)
        // Encodes true as 1 and false as 0.
        parcel.writeInt(if (hasPrecipitation) 1 else 0)
        parcel.writeInt(if (isDaylight) 1 else 0)
        // The let block ends with writeToParcel, which returns Unit and so is never null, so the
        // elvis branch runs only when temperature itself is null. Present values write flag 1
        // followed by the object's own fields.
        temperature?.let {
            parcel.writeInt(1)
            // Nested objects always get flags 0 here; the caller's flags value is not passed on.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        realFeelTemperature?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        wetBulbTemperature?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        dewPoint?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        wind?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        windGust?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Non-null ints are written directly with no presence flag.
        parcel.writeInt(relativeHumidity)
        parcel.writeInt(indoorRelativeHumidity)
        visibility?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        ceiling?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(uvIndex)
        parcel.writeString(uvIndexText)
        parcel.writeInt(precipitationProbability)
        parcel.writeInt(rainProbability)
        parcel.writeInt(snowProbability)
        parcel.writeInt(iceProbability)
        totalLiquid?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        rain?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        snow?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        ice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Same flag pattern for a nullable Int: flag 1 then the value, or flag 0 alone.
        cloudCover?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The two link strings come last on both the write side and the read side.
        parcel.writeString(mobileLink)
        parcel.writeString(link)
    }

    // Returns 0 because nothing here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR to unparcel this type, so the companion object
    // carries that name.
    companion object CREATOR : Parcelable.Creator<Hour> {
        override fun createFromParcel(parcel: Parcel): Hour {
            return Hour(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<Hour?> {
            return arrayOfNulls(size)
        }
    }

}
