package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable

data class MoonBean(
    val Rise: String? = "",
    val EpochRise: Long,
    val Set: String,
    val EpochSet: Long,
    val Phase: String,
    val Age: Int
) : Parcelable {
    /**
     * Reads must follow the writeToParcel order: string, long, string, long, string, int. Only
     * Rise may come back null; the other strings are non-null types, so !! holds.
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
        parcel.writeString(Rise)
        parcel.writeLong(EpochRise)
        parcel.writeString(Set)
        parcel.writeLong(EpochSet)
        parcel.writeString(Phase)
        parcel.writeInt(Age)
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
