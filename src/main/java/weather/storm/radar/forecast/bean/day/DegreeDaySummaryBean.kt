/*
 * Holds two optional Parameter values that Gson reads from the JSON keys "Heating" and "Cooling",
 * and moves them between Android components through a Parcel. writeToParcel and CREATOR must agree
 * on order: heating first, then cooling. Each value is preceded by an int flag that says whether
 * the Parameter's own fields follow.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DegreeDaySummaryBean (
    @SerializedName("Heating") val heating: Parameter?,
    @SerializedName("Cooling") val cooling: Parameter?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 1 followed by the Parameter's fields means the value is present. A lone 0
        // stands for null, which tells the reader whether to call Parameter.CREATOR.
        if (heating != null) {
            parcel.writeInt(1)
            heating.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (cooling != null) {
            parcel.writeInt(1)
            cooling.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DegreeDaySummaryBean> = object :
            Parcelable.Creator<DegreeDaySummaryBean> {
            override fun createFromParcel(parcel: Parcel): DegreeDaySummaryBean {
                return DegreeDaySummaryBean(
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

            override fun newArray(size: Int): Array<DegreeDaySummaryBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
