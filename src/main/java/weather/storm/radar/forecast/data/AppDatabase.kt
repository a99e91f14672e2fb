/*
 * Declares the Room database at version 1 with City as its only entity, exposing AppDao and a
 * volatile static instance field.
 */
package weather.storm.radar.forecast.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.AppDao
import weather.storm.radar.forecast.bean.City

@Database(entities = [City::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getAppDao(): AppDao

    companion object {
        @JvmField
        @Volatile
        var instance: AppDatabase? = null
    }
}
