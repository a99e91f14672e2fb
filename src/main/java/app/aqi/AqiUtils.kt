/*
 * Maps air-quality and UV readings to integer levels using fixed inclusive upper-bound thresholds,
 * and turns an overall AQI into a display bean with a label, a color and two numbers. Colors come
 * from one lazily built list, resolved once through the application context. A level from the AQI
 * and pollutant functions can index that list directly. Pollutant readings are flattened into
 * named entries so that each can be graded by its position.
 */
package app.aqi

import android.content.Context
import androidx.core.content.ContextCompat
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.aqi.AqiBean
import weather.storm.radar.forecast.bean.aqi.IAqi
import weather.storm.radar.forecast.bean.aqi.IAqiItem
import weather.storm.radar.forecast.userviews.App

/**
 * Each bound is inclusive, so 50 is good and 51 is moderate. For example, 175 fails the 150 test
 * and passes the 200 test, giving the unhealthy label, color index 3, level 3 and 64. Negative
 * values land in the first branch. The last argument rises by 16 per band up to 80, then jumps to
 * 100 for the top band.
 */
fun buildAqiBean(context:Context,value:Int): AqiBean{
    return if (value <= 50) {
        AqiBean(context.getString(R.string.air_good), getColors()[0], 0, 16)
    } else if (value <= 100) {
        AqiBean(
            context.getString(R.string.air_moderate),
            getColors()[1],
            1,
            32
        )
    } else if (value <= 150) {
        AqiBean(
            context.getString(R.string.air_low),
            getColors()[2],
            2,
            48
        )
    } else if (value <= 200) {
        AqiBean(
            context.getString(R.string.air_unhealthy),
            getColors()[3],
            3,
            64
        )
    } else if (value <= 300) {
        AqiBean(
            context.getString(R.string.air_high),
            getColors()[4],
            4,
            80
        )
    } else {
        AqiBean(
            context.getString(R.string.air_hazardous),
            getColors()[5],
            5,
            100
        )
    }
}

/**
 * The default synchronized lazy resolves the six colors on first access and then reuses the same
 * list for the life of the process. App.getAppContext() must already be usable when getColors is
 * first called.
 */
private val colorsLazy = lazy {
    listOf(
        ContextCompat.getColor(App.getAppContext(), R.color.str_aqi_green),
        ContextCompat.getColor(App.getAppContext(), R.color.str_aqi_yellow),
        ContextCompat.getColor(App.getAppContext(), R.color.str_aqi_orange),
        ContextCompat.getColor(App.getAppContext(), R.color.str_aqi_red),
        ContextCompat.getColor(App.getAppContext(), R.color.str_aqi_purple),
        ContextCompat.getColor(App.getAppContext(), R.color.str_aqi_brown)
    )
}

/**
 * Positions 0 to 5 line up with levels 0 to 5 from buildAqiBean and getPollutantLevel.
 */
fun getColors(): List<Int> {
    return colorsLazy.value
}

// pollutantsIndex 为污染物序号，不同序号使用不同的浓度分级阈值
fun getPollutantLevel(pollutantsIndex: Int, value: Float): Int {
    // Indexes 0 and 1 use the AQI scale and 4 the O3 scale; 2 and 3 have their own tables, and
    // any other index uses the last table. Example: index 2 with 600 gives level 2.
    if (pollutantsIndex == 0 || pollutantsIndex == 1) {
        return getAqiLevel(value)
    } else if (pollutantsIndex == 4) {
        return getO3Level(value)
    }
    return if (pollutantsIndex == 2) {
        if (value <= 150) {
            0
        } else if (value <= 500) {
            1
        } else if (value <= 650) {
            2
        } else if (value <= 800) {
            3
        } else if (value <= 1600) {
            4
        } else {
            5
        }
    } else if (pollutantsIndex == 3) {
        // For example, 150 fails the 100 test and passes the 200 test, giving level 1.
        if (value <= 100) {
            0
        } else if (value <= 200) {
            1
        } else if (value <= 700) {
            2
        } else if (value <= 1200) {
            3
        } else if (value <= 2340) {
            4
        } else {
            5
        }
    } else {
        // Index 5 reaches this table, and so does any negative or larger index. For example, index
        // 9 with 40 passes the 60 test after failing 35, giving level 3.
        if (value <= 5) {
            0
        } else if (value <= 10) {
            1
        } else if (value <= 35) {
            2
        } else if (value <= 60) {
            3
        } else if (value <= 90) {
            4
        } else {
            5
        }
    }
}

/**
 * Uses the same bounds as buildAqiBean but on a Float, so 50.5 is already level 1.
 */
private fun getAqiLevel(value: Float): Int {
    return if (value <= 50) {
        0
    } else if (value <= 100) {
        1
    } else if (value <= 150) {
        2
    } else if (value <= 200) {
        3
    } else if (value <= 300) {
        4
    } else {
        5
    }
}

/**
 * Bounds are inclusive; for example, 250 fails the 200 test and passes the 300 test, giving level
 * 2.
 */
fun getO3Level(value: Float): Int {
    return if (value <= 160) {
        0
    } else if (value <= 200) {
        1
    } else if (value <= 300) {
        2
    } else if (value <= 400) {
        3
    } else if (value <= 800) {
        4
    } else {
        5
    }
}

/**
 * Tops out at level 4 rather than 5, so there are only five UV levels. For example, 6 fails the 5
 * test and passes the 7 test, giving level 2.
 */
fun getUvLevel(value: Float): Int {
    return if (value <= 2) {
        0
    } else if (value <= 5) {
        1
    } else if (value <= 7) {
        2
    } else if (value <= 10) {
        3
    } else {
        4
    }
}

/**
 * A null receiver or missing component yields 0.0f instead of dropping the item, so the list
 * always has six entries, in the order of getPollutantLevel's tables.
 */
fun IAqi?.toAqiItems(): List<IAqiItem> {
    return mutableListOf(
        IAqiItem("PM2.5", this?.pm25?.v?: 0.0f),
        IAqiItem("PM10", this?.pm10?.v?: 0.0f),
        IAqiItem("SO2", this?.so2?.v?: 0.0f),
        IAqiItem("NO2", this?.no2?.v?: 0.0f),
        IAqiItem("O3", this?.o3?.v?: 0.0f),
        IAqiItem("CO", this?.co?.v?: 0.0f))
}
