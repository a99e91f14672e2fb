/*
 * Holds a day's optional minimum and maximum as Parameter values read from JSON. It uses the same
 * flag scheme as DegreeDaySummaryBean. For minimum and then maximum, it writes an int 1 followed
 * by the Parameter fields, or a lone 0 for null.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemperatureDayBean (
    @SerializedName("Minimum") val minimum: Parameter?,
    @SerializedName("Maximum") val maximum: Parameter?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (minimum != null) {
            parcel.writeInt(1)
            // Passes flags 0 to the nested write, so the Parameter's fields are appended inline in
            // this parcel.
            minimum.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (maximum != null) {
            parcel.writeInt(1)
            maximum.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemperatureDayBean> = object :
            Parcelable.Creator<TemperatureDayBean> {
            override fun createFromParcel(parcel: Parcel): TemperatureDayBean {
                return TemperatureDayBean(
                    if (parcel.readInt() != 0) {
                        Parameter.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        Parameter.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<TemperatureDayBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
