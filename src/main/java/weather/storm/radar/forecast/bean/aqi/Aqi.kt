/*
 * Wraps an air-quality status string and optional AqiData, and makes them Parcelable by writing
 * the status, then a presence int, then the nested data only when it is present.
 */
package weather.storm.radar.forecast.bean.aqi

import android.os.Parcel
import android.os.Parcelable

data class Aqi(
    var status: String,
    val data: AqiData?
) : Parcelable {
    /**
     * The int flag decides whether AqiData's CREATOR reads a nested object from the parcel; a flag
     * of 0 gives null data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) AqiData.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // presence flag followed by the data itself
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Aqi(status=$status, data=$data)"
    }

    companion object CREATOR : Parcelable.Creator<Aqi> {
        override fun createFromParcel(parcel: Parcel): Aqi {
            return Aqi(parcel)
        }

        override fun newArray(size: Int): Array<Aqi?> {
            return arrayOfNulls(size)
        }
    }
}
