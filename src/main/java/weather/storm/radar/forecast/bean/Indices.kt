package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable

data class Indices(
    val Name: String,
    val ID: Int,
    val Category: String,
    var resId: Int,
    val end: Boolean
) : Parcelable {

    override fun toString() = "Indices(Name=$Name, ID=$ID, Category=$Category, resId=$resId, end=$end)"

    /**
     * Reads fields in the same order writeToParcel writes them. A null string in the parcel throws
     * on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Name)
        dest.writeInt(ID)
        dest.writeString(Category)
        dest.writeInt(resId)
        // The boolean is sent as an int, 1 or 0. Reading treats any nonzero value as true.
        dest.writeInt(if (end) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Indices> {
        override fun createFromParcel(parcel: Parcel): Indices {
            return Indices(parcel)
        }

        override fun newArray(size: Int): Array<Indices?> {
            return arrayOfNulls(size)
        }
    }
}
