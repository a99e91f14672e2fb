/*
 * Wraps the "Text" string of a headline, which defaults to an empty string when the bean is built
 * without arguments. It parcels as a single nullable string.
 */
package weather.storm.radar.forecast.bean.day

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeadlineBean(
    @SerializedName("Text") val text: String? = ""
) : Parcelable {
    /**
     * Restores text from a parcel. A null written by writeToParcel comes back as null, not as the
     * "" default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadlineBean> {
        override fun createFromParcel(parcel: Parcel): HeadlineBean {
            return HeadlineBean(parcel)
        }

        override fun newArray(size: Int): Array<HeadlineBean?> {
            return arrayOfNulls(size)
        }
    }
}
