/*
 * Carries a direction read from JSON as a degree value plus localized and English text. It is
 * flattened into a Parcel as int, string, string, and CREATOR rebuilds it in the same order.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DirectionBean (
    @SerializedName("Degrees") val degrees: Int,
    @SerializedName("Localized") val localized: String,
    @SerializedName("English") val english: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(degrees)
        parcel.writeString(localized)
        parcel.writeString(english)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectionBean> = object : Parcelable.Creator<DirectionBean> {
            override fun createFromParcel(parcel: Parcel): DirectionBean {
                // Reads must follow the write order exactly: degrees, then localized, then
                // english. Each !! throws a NullPointerException if the parcel holds a null string
                // at that position.
                return DirectionBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DirectionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
