/*
 * Holds one location record that Gson builds from JSON, with the keys named in each
 * SerializedName, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must be changed together. Each nullable nested bean is preceded by an int
 * flag: 1 when present and 0 when null. The supplemental list also carries its size after the
 * flag. The nested beans write themselves through their own writeToParcel and are rebuilt through
 * their own CREATOR.
 */
package weather.storm.radar.forecast.bean.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("Version") val version: Int,
    @SerializedName("Key") val key: String,
    @SerializedName("Type") val type: String,
    @SerializedName("Rank") val rank: Int,
    @SerializedName("LocalizedName") val localizedName: String,
    @SerializedName("EnglishName") val englishName: String,
    @SerializedName("PrimaryPostalCode") val primaryPostalCode: String,
    @SerializedName("Region") val region: RegionBean?,
    @SerializedName("Country") val country: RegionBean?,
    @SerializedName("AdministrativeArea") val administrativeArea: AdministrativeAreaBean?,
    @SerializedName("TimeZone") val timeZone: TimeZoneBean?,
    @SerializedName("GeoPosition") val geoPosition: GeoPositionBean?,
    @SerializedName("IsAlias") val isAlias: Boolean,
    @SerializedName("SupplementalAdminAreas") val supplementalAdminAreas: List<SupplementalAdminAreasBean>?,
    @SerializedName("DataSets") val dataSets: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // The arguments are read in the exact order writeToParcel writes them, and the !!
                // assertions expect a non-null string in each of those slots.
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
                        // The size follows the presence flag, so a parcel holding 1, 2 and then
                        // two beans yields a list of two entries.
                        val size = parcel.readInt()
                        ArrayList<SupplementalAdminAreasBean>(size).apply {
                            // The loop counts down from size. A size of 0 gives an empty list,
                            // which differs from a flag of 0, which gives null.
                            var i = size
                            while (i != 0) {
                                add(SupplementalAdminAreasBean.CREATOR.createFromParcel(parcel))
                                i--
                            }
                        }
                    } else null,
                    parcel.createStringArrayList()
                )
            }

            // Only allocates an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags apply.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(version)
            writeString(key)
            writeString(type)
            writeInt(rank)
            writeString(localizedName)
            writeString(englishName)
            writeString(primaryPostalCode)
            // The flag must be written even when region is null, because the reader always
            // consumes one int before deciding whether to read a RegionBean.
            if (region != null) {
                writeInt(1)
                region.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (country != null) {
                writeInt(1)
                country.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (administrativeArea != null) {
                writeInt(1)
                administrativeArea.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (timeZone != null) {
                writeInt(1)
                timeZone.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (geoPosition != null) {
                writeInt(1)
                geoPosition.writeToParcel(parcel, 0)
            } else writeInt(0)

            // The Boolean is stored as 1 or 0 and is restored by testing it against 0.
            writeInt(if (isAlias) 1 else 0)
            // The layout here is the flag, then the count, then each element in list order, which
            // matches the reading loop in createFromParcel.
            if (supplementalAdminAreas != null) {
                writeInt(1)
                writeInt(supplementalAdminAreas.size)
                for (supplementalAdminArea in supplementalAdminAreas) {
                    supplementalAdminArea.writeToParcel(parcel, 0)
                }
            } else writeInt(0)

            // Parcel's writeStringList writes a marker for a null list, and createStringArrayList
            // then returns null, so no separate flag is needed.
            writeStringList(dataSets)
        }
    }
}
