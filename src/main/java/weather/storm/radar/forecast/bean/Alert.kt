package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable alert; createFromParcel must read fields in exactly the order writeToParcel writes
 * them, since a Parcel holds no field names.
 */
data class Alert(
    val CountryCode: String,
    val AlertID: Int,
    val Description: DescriptionBean?,
    val Category: String,
    val Priority: Int,
    val Type: String,
    val TypeID: String,
    val Level: String,
    val Color: ColorBean?,
    val Source: String,
    val SourceId: Int,
    val HaveReadyStatements: Boolean,
    val MobileLink: String,
    val Link: String,
    val Area: List<AreaBean>?
) : Parcelable {
    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(CountryCode)
        dest.writeInt(AlertID)
        // Nullable values are preceded by a flag: 1 when present, 0 when null
        if (Description != null) {
            dest.writeInt(1)
            // Written inline with no class name, so the reader must call
            // DescriptionBean.createFromParcel directly rather than a generic readParcelable.
            Description.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(Category)
        dest.writeInt(Priority)
        dest.writeString(Type)
        dest.writeString(TypeID)
        dest.writeString(Level)
        if (Color != null) {
            dest.writeInt(1)
            Color.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(Source)
        dest.writeInt(SourceId)
        // Parcel has no boolean slot here, so true is stored as 1 and false as 0.
        dest.writeInt(if (HaveReadyStatements) 1 else 0)
        dest.writeString(MobileLink)
        dest.writeString(Link)
        // Area layout is flag, count, then each bean; for two areas that is 1, 2, bean, bean. An
        // empty list writes 1, 0 and reads back as an empty list, not null.
        if (Area != null) {
            dest.writeInt(1)
            dest.writeInt(Area.size)
            for (bean in Area) {
                bean.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            // All String fields are non-null, so a null here means reader and writer have fallen
            // out of step; the !! then throws.
            val countryCode = parcel.readString()!!
            val alertId = parcel.readInt()
            // Reads the presence flag written before Description; any non-zero value counts as
            // present.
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
                var size = parcel.readInt()
                // Capacity is taken from the written count so the list is sized once.
                area = ArrayList(size)
                while (size != 0) {
                    area.add(AreaBean.createFromParcel(parcel))
                    size--
                }
            }
            // Argument order must match the constructor's parameter order, not only the read
            // order.
            return Alert(
                countryCode, alertId, description, category, priority, type, typeId, level,
                color, source, sourceId, haveReadyStatements, mobileLink, link, area
            )
        }

        /**
         * Used by the platform to build typed arrays of Alert.
         */
        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    data class DescriptionBean(
        val Localized: String,
        val English: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Localized)
            dest.writeString(English)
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


    data class ColorBean(
        val Name: String,
        val Red: Int,
        val Green: Int,
        val Blue: Int,
        val Hex: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Name)
            dest.writeInt(Red)
            dest.writeInt(Green)
            dest.writeInt(Blue)
            dest.writeString(Hex)
        }

        companion object CREATOR : Parcelable.Creator<ColorBean> {
            override fun createFromParcel(parcel: Parcel): ColorBean {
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


    data class AreaBean(
        val Name: String,
        val StartTime: String,
        val EpochStartTime: Long,
        val EndTime: String,
        val EpochEndTime: Long,
        val LastAction: LastActionBean?,
        val Text: String,
        val LanguageCode: String,
        val Summary: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Name)
            dest.writeString(StartTime)
            dest.writeLong(EpochStartTime)
            dest.writeString(EndTime)
            dest.writeLong(EpochEndTime)
            // Same presence flag convention as in Alert: 1 and the bean when set, 0 when null.
            if (LastAction != null) {
                dest.writeInt(1)
                LastAction.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(Text)
            dest.writeString(LanguageCode)
            dest.writeString(Summary)
        }

        companion object CREATOR : Parcelable.Creator<AreaBean> {
            /**
             * Arguments are evaluated left to right, which keeps the reads in write order.
             */
            override fun createFromParcel(parcel: Parcel): AreaBean {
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

    data class LastActionBean(
        val Localized: String,
        val English: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Localized)
            dest.writeString(English)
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
