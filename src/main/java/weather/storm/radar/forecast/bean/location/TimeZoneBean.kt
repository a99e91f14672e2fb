/*
 * Holds one time-zone record that Gson fills from capitalised JSON keys, and lets it move between
 * Android components as a Parcelable. The nested Creator, exposed as the static CREATOR field
 * through @JvmField, must read the five fields in exactly the order writeToParcel writes them.
 */
package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeZoneBean(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String,
    @SerializedName("GmtOffset") val gmtOffset: Float,
    @SerializedName("IsDaylightSaving") val isDaylightSaving: Boolean,
    @SerializedName("NextOffsetChange") val nextOffsetChange: String
) : Parcelable {

    class Creator : Parcelable.Creator<TimeZoneBean> {

        override fun createFromParcel(parcel: Parcel): TimeZoneBean {
            // Each readString result is asserted non-null, so a parcel carrying a null string for
            // these fields throws instead of producing a bean.
            return TimeZoneBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimeZoneBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeZoneBean> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeFloat(gmtOffset)
        // The boolean travels as an int, 1 or 0; createFromParcel treats any non-zero value as
        // true.
        parcel.writeInt(if (isDaylightSaving) 1 else 0)
        parcel.writeString(nextOffsetChange)
    }

}
