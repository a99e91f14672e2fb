/*
 * Describes a city that is stored as a Room row in the city table, keyed by key, and passed
 * between Android components as a Parcelable. writeToParcel writes the ten stored fields in
 * declaration order, then a presence flag, and then the hour only when it is non-null.
 * Creator.createFromParcel reads them back in exactly that order, so any change on one side must
 * be matched on the other. Because hour is marked @Ignore, it survives parceling but is not saved
 * to the table.
 */
package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "city")
data class City(
    @PrimaryKey var key: String = "",
    var localizedName: String = "",
    var englishName: String = "",
    var createDate: Long = 0,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var area: String = "",
    var country: String = "",
    var timeZone: String = "",
    var dateRefresh: Long = 0,
    @Ignore var hour: Hour? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            writeString(localizedName)
            writeString(englishName)
            writeLong(createDate)
            writeDouble(lat)
            writeDouble(lon)
            writeString(area)
            writeString(country)
            writeString(timeZone)
            writeLong(dateRefresh)
            // 先写入是否存在 hour 的标记，再写入其内容
            val parcelHour = this@City.hour
            // The flag 1 means a Hour follows in the parcel and 0 means none. The reader treats
            // any nonzero value as present.
            if (parcelHour != null) {
                writeInt(1)
                parcelHour.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(source: Parcel): City {
            // The arguments follow the constructor's parameter order, which must match the write
            // order above.
            return City(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                if (source.readInt() != 0) Hour.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}
