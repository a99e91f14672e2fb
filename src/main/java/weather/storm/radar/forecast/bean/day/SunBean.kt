/*
 * Holds sunrise and sunset as text and as epoch Long values from JSON. Fields are written and read
 * in the same order: rise, epochRise, set, epochSet. A mismatch would shift every later read.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SunBean (
    @SerializedName("Rise") val rise: String,
    @SerializedName("EpochRise") val epochRise: Long,
    @SerializedName("Set") val set: String,
    @SerializedName("EpochSet") val epochSet: Long
) : Parcelable {
    /**
     * Both strings use !!, so unlike MoonBean.rise, a null sunrise or sunset text throws while
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rise)
        parcel.writeLong(epochRise)
        parcel.writeString(set)
        parcel.writeLong(epochSet)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SunBean> {
        override fun createFromParcel(parcel: Parcel): SunBean {
            return SunBean(parcel)
        }

        override fun newArray(size: Int): Array<SunBean?> {
            return arrayOfNulls(size)
        }
    }
}
