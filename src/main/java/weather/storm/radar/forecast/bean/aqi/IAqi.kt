/*
 * Holds six optional readings (co, no2, o3, pm10, pm25, so2), each one float, and moves them
 * through an Android Parcel. writeToParcel writes them in that fixed order, each as an int flag
 * followed, only when present, by its float, and CREATOR reads the same sequence back. The nested
 * reading classes write and read only their bare float, so the outer class alone handles null. The
 * read order must match the write order exactly, or values land in the wrong fields.
 */
package weather.storm.radar.forecast.bean.aqi

import android.os.Parcel
import android.os.Parcelable

/**
 * Any field may be null; in the parcel a null is just a 0 flag with no float after it.
 */
data class IAqi(
    val co: Co?,
    val no2: No2?,
    val o3: O3?,
    val pm10: Pm10?,
    val pm25: Pm25?,
    val so2: So2?
) : Parcelable {

    /**
     * Example: with co = 1.5 and the rest null, the parcel holds int 1, float 1.5, then five int 0
     * values. The flags argument is not used, and nested writes pass 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before the value so the reader knows whether to call the nested
        // creator; leaving it out would shift every later read.
        if (co != null) {
            parcel.writeInt(1)
            co.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (no2 != null) {
            parcel.writeInt(1)
            no2.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (o3 != null) {
            parcel.writeInt(1)
            o3.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (pm10 != null) {
            parcel.writeInt(1)
            pm10.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (pm25 != null) {
            parcel.writeInt(1)
            pm25.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (so2 != null) {
            parcel.writeInt(1)
            so2.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because the contents are only ints and floats, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel form is a single float with no flag of its own, so it relies on the parent having
     * checked for null.
     */
    data class Co(
        val v: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Co> {
            /**
             * Reads exactly one float, so it must be called only after the parent has consumed the
             * presence flag.
             */
            override fun createFromParcel(parcel: Parcel): Co {
                return Co(parcel.readFloat())
            }

            /**
             * Needed by Parcelable.Creator for building typed arrays; slots start null.
             */
            override fun newArray(size: Int): Array<Co?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class No2(
        val v: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<No2> {
            override fun createFromParcel(parcel: Parcel): No2 {
                return No2(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<No2?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class O3(
        val v: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<O3> {
            override fun createFromParcel(parcel: Parcel): O3 {
                return O3(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<O3?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Pm10(
        val v: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Pm10> {
            override fun createFromParcel(parcel: Parcel): Pm10 {
                return Pm10(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<Pm10?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Pm25(
        val v: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Pm25> {
            override fun createFromParcel(parcel: Parcel): Pm25 {
                return Pm25(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<Pm25?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class So2(
        val v: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<So2> {
            override fun createFromParcel(parcel: Parcel): So2 {
                return So2(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<So2?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android finds the creator through a static field named CREATOR, which a named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<IAqi> {
        // Each component is preceded by a presence flag (1 = present, 0 = null)
        override fun createFromParcel(parcel: Parcel): IAqi {
            // Any nonzero flag counts as present, and the arguments follow both the constructor
            // order and the write order; swapping two lines would put each float in the wrong
            // field.
            return IAqi(
                if (parcel.readInt() != 0) Co.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) No2.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) O3.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Pm10.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Pm25.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) So2.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<IAqi?> {
            return arrayOfNulls(size)
        }
    }
}
