/*
 * Holds a latitude and longitude pair from Gson's Latitude and Longitude keys and moves it through
 * an Android Parcel as two doubles.
 */
package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeoPositionBean(
    @SerializedName("Latitude") val latitude: Double,
    @SerializedName("Longitude") val longitude: Double
) : Parcelable {
    /**
     * Reads latitude first and longitude second, matching writeToParcel; swapping either side
     * would silently swap the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoPositionBean> {
        override fun createFromParcel(parcel: Parcel): GeoPositionBean {
            return GeoPositionBean(parcel)
        }

        override fun newArray(size: Int): Array<GeoPositionBean?> {
            return arrayOfNulls(size)
        }
    }
}
