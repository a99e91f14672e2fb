package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable

data class AdministrativeAreaBean(
    val ID: String,
    val LocalizedName: String,
    val EnglishName: String,
    val Level: Int,
    val LocalizedType: String,
    val EnglishType: String,
    val CountryID: String
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Level is the only int, between EnglishName
     * and LocalizedType. A null string read here makes !! throw NullPointerException.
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

    /**
     * Keep this order in step with the parcel constructor; changing one side alone misaligns every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(LocalizedName)
        parcel.writeString(EnglishName)
        parcel.writeInt(Level)
        parcel.writeString(LocalizedType)
        parcel.writeString(EnglishType)
        parcel.writeString(CountryID)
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
