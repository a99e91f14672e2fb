/*
 * Represents a named area with an id and two names, which Location uses for both its region and
 * its country. Its fields are written to a Parcel in declaration order and read back by CREATOR in
 * that same order.
 */
package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionBean(@SerializedName("ID") val id: String, @SerializedName("LocalizedName") val localizedName: String, @SerializedName("EnglishName") val englishName: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegionBean> {
            override fun createFromParcel(parcel: Parcel): RegionBean {
                return RegionBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RegionBean?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order of these writes has to match the three readString calls in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(localizedName)
            writeString(englishName)
        }
    }

}
