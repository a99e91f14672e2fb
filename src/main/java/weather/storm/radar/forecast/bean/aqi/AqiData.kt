/*
 * Flattens an air-quality snapshot into an Android Parcel and rebuilds it from one, so it can be
 * passed in Intents or Bundles. AqiData holds an index value, an optional IAqi and an optional
 * Forecast. Forecast optionally wraps Daily, which carries four optional lists of ForecastItem.
 * Each nullable member is written as an int flag (1 for present, 0 for absent) followed by its
 * contents. Each secondary constructor reads fields in the same order writeToParcel wrote them,
 * and nested objects are handled by their own CREATOR and writeToParcel.
 */
package weather.storm.radar.forecast.bean.aqi

import android.os.Parcel
import android.os.Parcelable

data class AqiData(
    val aqi: Int,
    val iaqi: IAqi?,
    val forecast: Forecast?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: aqi first, then the iaqi flag and body, then the
     * forecast flag and body. Reordering either side makes every later read land on the wrong
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            IAqi.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            Forecast.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    /**
     * The value 0 means no special contents, such as file descriptors, are flagged at any level.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects are given flags 0 rather than the caller's flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(aqi)
        if (iaqi != null) {
            parcel.writeInt(1)
            iaqi.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (forecast != null) {
            parcel.writeInt(1)
            forecast.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * The companion is named CREATOR because the Parcelable machinery looks up that static field
     * to rebuild AqiData from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AqiData> {
        override fun createFromParcel(parcel: Parcel): AqiData {
            return AqiData(parcel)
        }

        override fun newArray(size: Int): Array<AqiData?> {
            return arrayOfNulls(size)
        }
    }

    data class Forecast(
        val daily: Daily?
    ) : Parcelable {
        /**
         * A Forecast whose daily is null takes up a single int (0) in the parcel.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                Daily.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (daily != null) {
                parcel.writeInt(1)
                daily.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Forecast> {
            override fun createFromParcel(parcel: Parcel): Forecast {
                return Forecast(parcel)
            }

            override fun newArray(size: Int): Array<Forecast?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Daily(
        val o3: List<ForecastItem>?,
        val pm10: List<ForecastItem>?,
        val pm25: List<ForecastItem>?,
        val uvi: List<ForecastItem>?
    ) : Parcelable {
        /**
         * Each of the four lists is read as a flag, then a count, then that many ForecastItems, in
         * the order o3, pm10, pm25, uvi. For example, if o3 has two items and pm10 is null, the
         * reads are 1, 2, item, item, and then 0 before pm25 starts.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                // The count serves as both the ArrayList capacity and the loop counter, so exactly
                // that many items are consumed. A count of 0 yields an empty list, not null.
                val size = parcel.readInt()
                ArrayList<ForecastItem>(size).apply {
                    var i = size
                    while (i != 0) {
                        add(ForecastItem.CREATOR.createFromParcel(parcel))
                        i--
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<ForecastItem>(size).apply {
                    var i = size
                    while (i != 0) {
                        add(ForecastItem.CREATOR.createFromParcel(parcel))
                        i--
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<ForecastItem>(size).apply {
                    var i = size
                    while (i != 0) {
                        add(ForecastItem.CREATOR.createFromParcel(parcel))
                        i--
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<ForecastItem>(size).apply {
                    var i = size
                    while (i != 0) {
                        add(ForecastItem.CREATOR.createFromParcel(parcel))
                        i--
                    }
                }
            } else {
                null
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An empty list is written as 1 and then 0, while a null list writes only 0, so the two
         * cases stay distinct after a round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (o3 != null) {
                parcel.writeInt(1)
                parcel.writeInt(o3.size)
                o3.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            if (pm10 != null) {
                parcel.writeInt(1)
                parcel.writeInt(pm10.size)
                pm10.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            if (pm25 != null) {
                parcel.writeInt(1)
                parcel.writeInt(pm25.size)
                pm25.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            if (uvi != null) {
                parcel.writeInt(1)
                parcel.writeInt(uvi.size)
                uvi.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Daily> {
            override fun createFromParcel(parcel: Parcel): Daily {
                return Daily(parcel)
            }

            override fun newArray(size: Int): Array<Daily?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForecastItem(
        val avg: Int,
        val day: String,
        val max: Int,
        val min: Int
    ) : Parcelable {
        /**
         * Fields are read in the order avg, day, max, min, matching writeToParcel. Because day is
         * a non-null String, writeString never writes null, so the !! holds for parcels built by
         * this class.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(avg)
            parcel.writeString(day)
            parcel.writeInt(max)
            parcel.writeInt(min)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ForecastItem> {
            override fun createFromParcel(parcel: Parcel): ForecastItem {
                return ForecastItem(parcel)
            }

            override fun newArray(size: Int): Array<ForecastItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
