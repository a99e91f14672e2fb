package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel holds no field names, so CREATOR must read fields in exactly the order writeToParcel
 * writes them.
 */
data class Location(
    val Version: Int,
    val Key: String,
    val Type: String,
    val Rank: Int,
    val LocalizedName: String,
    val EnglishName: String,
    val PrimaryPostalCode: String,
    val Region: RegionBean?,
    val Country: RegionBean?,
    val AdministrativeArea: AdministrativeAreaBean?,
    val TimeZone: TimeZoneBean?,
    val GeoPosition: GeoPositionBean?,
    val IsAlias: Boolean,
    val SupplementalAdminAreas: List<SupplementalAdminAreasBean>?,
    val DataSets: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // Each nullable bean is preceded by an int flag; a nonzero flag means the bean
                // follows.
                return Location(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) RegionBean.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) RegionBean.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) AdministrativeAreaBean.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) TimeZoneBean.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) GeoPositionBean.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) {
                        // The count is read only after a nonzero flag, so a count of 0 gives an
                        // empty list rather than null.
                        val size = parcel.readInt()
                        ArrayList<SupplementalAdminAreasBean>(size).apply {
                            var i = size
                            // Counts down from size, reading exactly size beans; for example, a
                            // size of 3 reads three.
                            while (i != 0) {
                                add(SupplementalAdminAreasBean.CREATOR.createFromParcel(parcel))
                                i--
                            }
                        }
                    } else null,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(Version)
            writeString(Key)
            writeString(Type)
            writeInt(Rank)
            writeString(LocalizedName)
            writeString(EnglishName)
            writeString(PrimaryPostalCode)
            // Writes 1 and then the bean, or only 0; the reader uses this flag to decide whether a
            // bean follows.
            if (Region != null) {
                writeInt(1)
                Region.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (Country != null) {
                writeInt(1)
                Country.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (AdministrativeArea != null) {
                writeInt(1)
                AdministrativeArea.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (TimeZone != null) {
                writeInt(1)
                TimeZone.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (GeoPosition != null) {
                writeInt(1)
                GeoPosition.writeToParcel(parcel, 0)
            } else writeInt(0)

            // The reader treats any nonzero value as true.
            writeInt(if (IsAlias) 1 else 0)
            if (SupplementalAdminAreas != null) {
                writeInt(1)
                // The count goes after the presence flag and before the elements, which is the
                // order the reader expects.
                writeInt(SupplementalAdminAreas.size)
                for (supplementalAdminArea in SupplementalAdminAreas) {
                    supplementalAdminArea.writeToParcel(parcel, 0)
                }
            } else writeInt(0)

            // A null DataSets comes back as null from createStringArrayList.
            writeStringList(DataSets)
        }
    }
}
