/*
 * Represents one extra administrative level with its localized and English names, which Location
 * parcels as the elements of its list. The int level is written first and then the two strings,
 * and CREATOR reads them back in that same order.
 */
package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupplementalAdminAreasBean(@SerializedName("Level") val level: Int, @SerializedName("LocalizedName") val localizedName: String, @SerializedName("EnglishName") val englishName: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupplementalAdminAreasBean> {
            override fun createFromParcel(parcel: Parcel): SupplementalAdminAreasBean {
                return SupplementalAdminAreasBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SupplementalAdminAreasBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Location calls this once per list element, after it has written the count, so every element
     * must take the same three slots that createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(level)
            writeString(localizedName)
            writeString(englishName)
        }
    }

}
