/*
 * Holds a weather alert and its nested description, color, affected areas and last action, with
 * JSON keys bound through Gson's SerializedName so Gson can fill the fields from a response. Each
 * class also implements Parcelable so an alert can move between Android components. Every
 * writeToParcel writes its fields in a fixed order with no keys, and the matching createFromParcel
 * reads them back in that same order. Each nullable nested object is preceded by a presence flag.
 * The area list is preceded by a flag and then its element count. Changing a field means changing
 * both the write side and the read side at the same position.
 */
package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every String field is declared non-null, so the reader treats a null string in the parcel as an
 * error and throws instead of building a partial alert.
 */
data class Alert(
    @SerializedName("CountryCode") val countryCode: String,
    @SerializedName("AlertID") val alertId: Int,
    @SerializedName("Description") val description: DescriptionBean?,
    @SerializedName("Category") val category: String,
    @SerializedName("Priority") val priority: Int,
    @SerializedName("Type") val type: String,
    @SerializedName("TypeID") val typeId: String,
    @SerializedName("Level") val level: String,
    @SerializedName("Color") val color: ColorBean?,
    @SerializedName("Source") val source: String,
    @SerializedName("SourceId") val sourceId: Int,
    @SerializedName("HaveReadyStatements") val haveReadyStatements: Boolean,
    @SerializedName("MobileLink") val mobileLink: String,
    @SerializedName("Link") val link: String,
    @SerializedName("Area") val area: List<AreaBean>?
) : Parcelable {
    /**
     * Zero means the parceled data carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Nested beans are written inline into the same parcel rather than as separate parcelables, so
     * their fields sit between the alert's own fields in the stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeInt(alertId)
        // Nullable values are preceded by a flag: 1 when present, 0 when null
        if (description != null) {
            dest.writeInt(1)
            description.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(category)
        dest.writeInt(priority)
        dest.writeString(type)
        dest.writeString(typeId)
        dest.writeString(level)
        if (color != null) {
            dest.writeInt(1)
            color.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(source)
        dest.writeInt(sourceId)
        // The Boolean is stored as an Int. The reader maps any non-zero value back to true.
        dest.writeInt(if (haveReadyStatements) 1 else 0)
        dest.writeString(mobileLink)
        dest.writeString(link)
        if (area != null) {
            dest.writeInt(1)
            // A list with two areas is encoded as 1, 2, then all fields of the first area, then
            // all fields of the second. An empty list is written as 1, 0, which keeps it distinct
            // from a null list written as 0.
            dest.writeInt(area.size)
            for (bean in area) {
                bean.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            val countryCode = parcel.readString()!!
            val alertId = parcel.readInt()
            // The nested CREATOR is called directly, so it consumes the description's two strings
            // from the current parcel position without any class loader lookup.
            val description = if (parcel.readInt() != 0) DescriptionBean.createFromParcel(parcel) else null
            val category = parcel.readString()!!
            val priority = parcel.readInt()
            val type = parcel.readString()!!
            val typeId = parcel.readString()!!
            val level = parcel.readString()!!
            val color = if (parcel.readInt() != 0) ColorBean.createFromParcel(parcel) else null
            val source = parcel.readString()!!
            val sourceId = parcel.readInt()
            val haveReadyStatements = parcel.readInt() != 0
            val mobileLink = parcel.readString()!!
            val link = parcel.readString()!!
            var area: ArrayList<AreaBean>? = null
            if (parcel.readInt() != 0) {
                // The loop counts down from the stored size and reads exactly that many areas. A
                // size of 0 yields an empty list. A negative size makes the ArrayList constructor
                // throw IllegalArgumentException.
                var size = parcel.readInt()
                area = ArrayList(size)
                while (size != 0) {
                    area.add(AreaBean.createFromParcel(parcel))
                    size--
                }
            }
            // Arguments follow the primary constructor's declaration order, which matches the
            // write order.
            return Alert(
                countryCode, alertId, description, category, priority, type, typeId, level,
                color, source, sourceId, haveReadyStatements, mobileLink, link, area
            )
        }

        /**
         * The array starts filled with nulls, as Parcelable.Creator requires, so callers fill the
         * slots themselves.
         */
        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds a localized text and its English counterpart. Both are non-null, so no presence flags
     * are written.
     */
    data class DescriptionBean(
        @SerializedName("Localized") val localized: String,
        @SerializedName("English") val english: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(localized)
            dest.writeString(english)
        }

        companion object CREATOR : Parcelable.Creator<DescriptionBean> {
            override fun createFromParcel(parcel: Parcel): DescriptionBean {
                return DescriptionBean(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DescriptionBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Stores the color as separate red, green and blue integers plus a name and a hex string, all
     * written in declaration order.
     */
    data class ColorBean(
        @SerializedName("Name") val name: String,
        @SerializedName("Red") val red: Int,
        @SerializedName("Green") val green: Int,
        @SerializedName("Blue") val blue: Int,
        @SerializedName("Hex") val hex: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(red)
            dest.writeInt(green)
            dest.writeInt(blue)
            dest.writeString(hex)
        }

        companion object CREATOR : Parcelable.Creator<ColorBean> {
            override fun createFromParcel(parcel: Parcel): ColorBean {
                // Kotlin evaluates call arguments left to right, so these reads run in the exact
                // order the writer used. For example, the three readInt calls return red, green
                // and blue respectively.
                return ColorBean(
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ColorBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The times come both as strings and as epoch values. The epoch values use writeLong and
     * readLong, so they must not be swapped for Int calls on either side.
     */
    data class AreaBean(
        @SerializedName("Name") val name: String,
        @SerializedName("StartTime") val startTime: String,
        @SerializedName("EpochStartTime") val epochStartTime: Long,
        @SerializedName("EndTime") val endTime: String,
        @SerializedName("EpochEndTime") val epochEndTime: Long,
        @SerializedName("LastAction") val lastAction: LastActionBean?,
        @SerializedName("Text") val text: String,
        @SerializedName("LanguageCode") val languageCode: String,
        @SerializedName("Summary") val summary: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(startTime)
            dest.writeLong(epochStartTime)
            dest.writeString(endTime)
            dest.writeLong(epochEndTime)
            if (lastAction != null) {
                dest.writeInt(1)
                lastAction.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(text)
            dest.writeString(languageCode)
            dest.writeString(summary)
        }

        companion object CREATOR : Parcelable.Creator<AreaBean> {
            override fun createFromParcel(parcel: Parcel): AreaBean {
                // The presence flag is read in the sixth argument position, right after the epoch
                // end time, matching where writeToParcel placed it. When the flag is 0, no
                // last-action fields are consumed.
                return AreaBean(
                    parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() != 0) LastActionBean.createFromParcel(parcel) else null,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AreaBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same two-string layout as DescriptionBean but is a separate type, so each parent's
     * reader must call the matching CREATOR.
     */
    data class LastActionBean(
        @SerializedName("Localized") val localized: String,
        @SerializedName("English") val english: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(localized)
            dest.writeString(english)
        }

        companion object CREATOR : Parcelable.Creator<LastActionBean> {
            override fun createFromParcel(parcel: Parcel): LastActionBean {
                return LastActionBean(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LastActionBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
