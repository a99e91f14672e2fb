/*
 * Reads the city row whose createDate is -1 from the Room database with a hand-built query. When
 * such a row exists, it records the row's localized name in NotificationCity, then blocks the
 * calling thread while a weather request for the row's key runs on the IO dispatcher. The class is
 * invoked as a two-argument function, ignores both arguments and always returns Unit.
 */
package app.forecast.nav

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.aqi.AppServices
import app.dao.CityDaoImpl
import kotlinx.coroutines.runBlocking
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.WeatherService

class LoadNotificationCityJob(private val service: WeatherService) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val cityDao = AppServices.getDatabase().getAppDao() as CityDaoImpl
        // The city row stored with createDate = -1
        val query = RoomSQLiteQuery.acquire("SELECT `city`.`key` AS `key`, `city`.`localizedName` AS `localizedName`, `city`.`englishName` AS `englishName`, `city`.`createDate` AS `createDate`, `city`.`lat` AS `lat`, `city`.`lon` AS `lon`, `city`.`area` AS `area`, `city`.`country` AS `country`, `city`.`timeZone` AS `timeZone`, `city`.`dateRefresh` AS `dateRefresh` from city WHERE createDate=-1",
            0)
        // Throws if called from inside a suspending transaction, because this query runs
        // synchronously on the current thread.
        cityDao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = dbQuery(cityDao.database, query, false, null)
        var city: City? = null
        try {
            // Each column index is resolved by name once, before any row is read, and the lookup
            // throws if the result lacks that column.
            val keyIndex = getColumnIndexOrThrow(cursor, "key")
            val localizedNameIndex = getColumnIndexOrThrow(cursor, "localizedName")
            val englishNameIndex = getColumnIndexOrThrow(cursor, "englishName")
            val createDateIndex = getColumnIndexOrThrow(cursor, "createDate")
            val latIndex = getColumnIndexOrThrow(cursor, "lat")
            val lonIndex = getColumnIndexOrThrow(cursor, "lon")
            val areaIndex = getColumnIndexOrThrow(cursor, "area")
            val countryIndex = getColumnIndexOrThrow(cursor, "country")
            val timeZoneIndex = getColumnIndexOrThrow(cursor, "timeZone")
            val dateRefreshIndex = getColumnIndexOrThrow(cursor, "dateRefresh")
            // Only the first matching row is used. With no match, city stays null and nothing more
            // is done.
            if (cursor.moveToFirst()) {
                val row = City()
                row.key = cursor.getString(keyIndex)
                row.localizedName = cursor.getString(localizedNameIndex)
                row.englishName = cursor.getString(englishNameIndex)
                row.createDate = cursor.getLong(createDateIndex)
                row.lat = cursor.getDouble(latIndex)
                row.lon = cursor.getDouble(lonIndex)
                row.area = cursor.getString(areaIndex)
                row.country = cursor.getString(countryIndex)
                row.timeZone = cursor.getString(timeZoneIndex)
                row.dateRefresh = cursor.getLong(dateRefreshIndex)
                city = row
            }
        } finally {
            // Closing the cursor and releasing the acquired query happen even when reading a
            // column throws.
            cursor.close()
            query.release()
        }
        if (city != null) {
            NotificationCity.cityName = city.localizedName
            // runBlocking holds this thread until the request job finishes, so invoke returns only
            // after the weather request completes.
            runBlocking(kotlinx.coroutines.Dispatchers.IO,
                RequestWeatherImmediateJob(
                    service,
                    city.key))
        }
        return Unit
    }
}
