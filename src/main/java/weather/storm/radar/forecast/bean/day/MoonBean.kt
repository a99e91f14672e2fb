/*
 * Holds moon rise, set, phase and age read from JSON, with rise and set given both as text and as
 * epoch Long values. writeToParcel and the Parcel constructor walk the six fields in declaration
 * order. Reordering either one without the other would shift every later read.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoonBean(
    @SerializedName("Rise") val rise: String? = "",
    @SerializedName("EpochRise") val epochRise: Long,
    @SerializedName("Set") val set: String,
    @SerializedName("EpochSet") val epochSet: Long,
    @SerializedName("Phase") val phase: String,
    @SerializedName("Age") val age: Int
) : Parcelable {
    /**
     * Only rise is read as nullable. The !! on set and phase throws if a null string is found in
     * those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rise)
        parcel.writeLong(epochRise)
        parcel.writeString(set)
        parcel.writeLong(epochSet)
        parcel.writeString(phase)
        parcel.writeInt(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoonBean> {
        override fun createFromParcel(parcel: Parcel): MoonBean {
            return MoonBean(parcel)
        }

        override fun newArray(size: Int): Array<MoonBean?> {
            return arrayOfNulls(size)
        }
    }
}
