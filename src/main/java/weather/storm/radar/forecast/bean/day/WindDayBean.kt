/*
 * Holds wind speed and direction values, filled by Gson from the Speed and Direction keys, and
 * passes them through an Android Parcel. Each nested value is written after an int flag: 1 when
 * present, 0 when null.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WindDayBean(
    @SerializedName("Speed") val speed: Parameter?,
    @SerializedName("Direction") val direction: DirectionBean?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A nonzero flag means the nested object's data
     * follows, and a zero flag alone yields null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Parameter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) DirectionBean.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * The speed flag and data come before the direction flag and data; reordering here without
     * changing the constructor would misread the Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (speed != null) {
            parcel.writeInt(1)
            speed.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        if (direction != null) {
            parcel.writeInt(1)
            direction.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WindDayBean> {
        override fun createFromParcel(parcel: Parcel): WindDayBean {
            return WindDayBean(parcel)
        }

        override fun newArray(size: Int): Array<WindDayBean?> {
            return arrayOfNulls(size)
        }
    }
}
