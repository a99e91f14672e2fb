/*
 * Carries an administrative area's ids, names, level and types, mapped by Gson from capitalized
 * JSON keys, and copies them through an Android Parcel. writeToParcel and the Parcel constructor
 * share one fixed order: six strings, with the int level fourth. A change to one side must be made
 * on the other too.
 */
package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdministrativeAreaBean(
    @SerializedName("ID") val id: String,
    @SerializedName("LocalizedName") val localizedName: String,
    @SerializedName("EnglishName") val englishName: String,
    @SerializedName("Level") val level: Int,
    @SerializedName("LocalizedType") val localizedType: String,
    @SerializedName("EnglishType") val englishType: String,
    @SerializedName("CountryID") val countryId: String
) : Parcelable {
    /**
     * Each !! throws NullPointerException when the Parcel gives back a null string, so every
     * string field must be non-null when it is written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(localizedName)
        parcel.writeString(englishName)
        parcel.writeInt(level)
        parcel.writeString(localizedType)
        parcel.writeString(englishType)
        parcel.writeString(countryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdministrativeAreaBean> {
        override fun createFromParcel(parcel: Parcel): AdministrativeAreaBean {
            return AdministrativeAreaBean(parcel)
        }

        override fun newArray(size: Int): Array<AdministrativeAreaBean?> {
            return arrayOfNulls(size)
        }
    }
}
