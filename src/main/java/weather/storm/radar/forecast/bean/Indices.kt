/*
 * Holds one index entry that Gson fills from JSON keys such as Name, ID and Text, and makes it
 * Parcelable so instances can be passed between Android components.
 */
package weather.storm.radar.forecast.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Indices(
    @SerializedName("Name") val name: String,
    @SerializedName("ID") val id: Int,
    @SerializedName("Category") val category: String,
    var resId: Int,
    val end: Boolean,
    @SerializedName("Text") val description: String? = null
) : Parcelable {

    /**
     * Leaves out description, so the Text value never appears in logged output.
     */
    override fun toString() = "Indices(Name=$name, ID=$id, Category=$category, resId=$resId, end=$end)"

    /**
     * Reads fields in the same order writeToParcel writes them; a null name or category makes the
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeString(category)
        dest.writeInt(resId)
        // The boolean is written as 1 or 0; the constructor treats any nonzero int as true.
        dest.writeInt(if (end) 1 else 0)
        dest.writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Indices> {
        override fun createFromParcel(parcel: Parcel): Indices {
            return Indices(parcel)
        }

        override fun newArray(size: Int): Array<Indices?> {
            return arrayOfNulls(size)
        }
    }
}
