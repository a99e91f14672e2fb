package app.weather.task

import app.aqi.AppServices
import app.dao.CityDaoImpl
import weather.storm.radar.forecast.bean.City

// Stamps every given city with the current time in the database.
class CityTimestampUpdater(private val cities: List<City>) {
    suspend fun run() {
        for (city in cities) {
            // The cast reaches the impl's shared statement; any other appDao type throws
            // ClassCastException.
            val dao = AppServices.getDatabase().getAppDao() as CityDaoImpl
            // Plus the city's index, so cities stamped within one millisecond keep their order.
            val time = System.currentTimeMillis() + cities.indexOf(city)
            val key = city.key
            dao.database.assertNotSuspendingTransaction()
            val statement = dao.updateTimeStatement.acquire()
            statement.bindLong(1, time)
            if (key == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, key)
            }
            // One transaction per city, so a failure leaves earlier cities already stamped.
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                // The statement returns to its pool even when the update throws.
                dao.database.endTransaction()
                dao.updateTimeStatement.release(statement)
            }
        }
    }
}
