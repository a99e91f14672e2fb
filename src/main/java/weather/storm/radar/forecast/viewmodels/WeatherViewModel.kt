/*
 * Keeps the saved cities and per-city weather for the UI, moving data between the network, the
 * Room city table and LiveData. loadCities binds citiesLiveData to a live query whose results
 * replace cityList, so cityList stays empty until that query first emits, and loadWeather and
 * refreshData find no city before then. locateCity, insertCity, updateCity and deleteCity change
 * rows off the main thread. loadWeather fetches hours, days, alerts and air quality for one key,
 * caches them in the ByKey maps and posts them to the matching LiveData; refreshData repeats it
 * for the city at selectedIndex.
 */
package weather.storm.radar.forecast.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.remote.api.ViewState
import app.dao.CityDaoImpl
import app.dao.CityListQuery
import app.aqi.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.weather.task.AqiLoadTask
import app.weather.task.FetchAlerts
import app.weather.task.ForecastLoadTask
import app.weather.task.ForecastRefreshTask
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.base.BaseViewModel
import weather.storm.radar.forecast.bean.Alert
import weather.storm.radar.forecast.bean.AppData
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.aqi.Aqi
import weather.storm.radar.forecast.bean.aqi.AqiData
import weather.storm.radar.forecast.bean.day.Day

class WeatherViewModel : BaseViewModel() {
    var viewIconAdState = MutableLiveData<ViewState<AppData.IconAd>>()
    var hours = MutableLiveData<ViewState<List<Hour>>>()
    var day = MutableLiveData<ViewState<Day>>()
    var aqi = MutableLiveData<ViewState<Aqi>>()
    var alerts = MutableLiveData<ViewState<List<Alert>>>()
    var cityLiveData = MutableLiveData<ViewState<City>>()
    /**
     * Fed by loadCities: each change to the city table posts the reordered list here.
     */
    var citiesLiveData = MediatorLiveData<List<City>>()
    var cityDetail = MutableLiveData<ViewState<City>>()
    var cityList: MutableList<City> = mutableListOf()
    /**
     * Reads and writes go through cityList, so assigning either property replaces the same list.
     */
    var cities: MutableList<City> by this::cityList
    /**
     * Index into cityList of the city refreshData reloads; an index out of range makes refreshData
     * do nothing.
     */
    var selectedIndex = 0
    var iconAds: List<AppData.IconAd> = listOf()
    /**
     * The four maps cache results per city key; only hoursByKey decides whether loadWeather skips
     * a city.
     */
    var hoursByKey: MutableMap<String, List<Hour>> = mutableMapOf()
    var dayByKey: MutableMap<String, Day> = mutableMapOf()
    var aqiByKey: MutableMap<String, AqiData> = mutableMapOf()
    var alertsByKey: MutableMap<String, List<Alert>> = mutableMapOf()
    /**
     * Read from resources on first access only, through the application context.
     */
    val aqiLevels: Array<String> by lazy { App.appContext.resources.getStringArray(R.array.aqi_level) }

    val weatherIconIds = intArrayOf(
        R.drawable.bg_weather_1,
        R.drawable.bg_weather_2,
        R.drawable.bg_weather_3,
        R.drawable.bg_weather_4,
        R.drawable.bg_weather_5,
        R.drawable.bg_weather_6
    )

    /**
     * Runs in its own IO coroutine, so it returns before the row is written; ending the
     * transaction in finally rolls it back when handle throws, because setTransactionSuccessful is
     * never reached.
     */
    fun updateCity(city: City) {
        viewModelScope.launch(Dispatchers.IO) {
            val cityDao = AppServices.getDatabase().getAppDao() as CityDaoImpl
            // Room requires that no suspending transaction is open on this thread before a
            // blocking beginTransaction.
            cityDao.database.assertNotSuspendingTransaction()
            cityDao.database.beginTransaction()
            try {
                cityDao.updateAdapter.handle(city)
                cityDao.database.setTransactionSuccessful()
            } finally {
                cityDao.database.endTransaction()
            }
        }
    }

    fun locateCity(lat: Double, lon: Double) {
        // Posts code 2 with the flag set before any work; the finally block posts code 2 with the
        // flag cleared, so observers see the result or error value followed by that closing value.
        cityLiveData.value = ViewState(2, null, "", true, null)
        viewModelScope.launch {
            try {
                // The network lookup and the list edits run on the IO dispatcher; only the
                // LiveData writes run on the main thread.
                val city = withContext(Dispatchers.IO) {
                    //新增城市
                    val location = AppServices.getApiService().getLocationByGeoposition("$lat,$lon", true, AppServices.getLanguage(), "YOUR_API_KEY")
                    val city = location?.let {
                        // A located city carries createDate -1, which marks it and sorts it before
                        // any larger createDate under loadCities' ORDER BY createDate.
                        City(
                            it.key,
                            it.localizedName,
                            it.englishName,
                            -1,
                            lat,
                            lon,
                            it.administrativeArea?.localizedName ?: "",
                            it.country?.localizedName ?: "",
                            it.timeZone?.name ?: ""
                        )
                    }
                    // Example: with [A(-1), B] and a new key C, A's row is deleted and the list
                    // becomes [C, B]; an empty list, or one whose first city has another
                    // createDate, gets C prepended; the same key leaves the list as it is.
                    city?.let { cityItem ->
                        if(cityList.size == 0){
                            cityList.add(0,cityItem)
                        }else{
                            if(cityList[0].createDate != -1L){
                                cityList.add(0,cityItem)
                            }else{
                                if(cityList[0].key != cityItem.key){
                                    // The older located city's row goes; updateCity below only
                                    // rewrites a row with the new key.
                                    deleteCity(cityList[0])
                                    cityList[0] = cityItem
                                    updateCity(cityList[0])
                                }
                            }
                        }
                        // Runs in every branch, even when the key matches the current located
                        // city.
                        insertCity(cityItem)
                    }
                    // Null when the lookup returned no location; that null is still posted as the
                    // success value.
                    city
                }
                cityLiveData.value = ViewState(0, city, "", false, null)
            } catch (e: Throwable) {
                // Any failure, including one from the lookup or the list edits, is posted with its
                // toString text.
                cityLiveData.value = ViewState(1, null, e.toString(), false, null)
            } finally {
                cityLiveData.value = ViewState(2, null, "", false, null)
            }
        }
    }

    @Synchronized
    fun loadHourlyForecast(locationKey: String, details: Boolean) {
        // The lambda copies the first returned hour onto the saved city with this key; a key not
        // in cityList changes nothing.
        launchRequestWithTransform({ AppServices.getApiService().getHourlyForecasts(locationKey, details) }, cityDetail, {
            val firstHour = it?.get(0)
            cityList.firstOrNull { c -> c.key == locationKey }?.apply {
                this.hour = firstHour
            }
        })
    }

    fun insertCity(city: City) {
        viewModelScope.launch(Dispatchers.IO) {
            val cityDao = AppServices.getDatabase().getAppDao() as CityDaoImpl
            cityDao.database.assertNotSuspendingTransaction()
            cityDao.database.beginTransaction()
            try {
                cityDao.insertionAdapter.insert(city)
                cityDao.database.setTransactionSuccessful()
            } finally {
                cityDao.database.endTransaction()
            }
        }
    }

    fun loadCities() {
        // The query has no bind arguments, hence the count of 0.
        val cityDao = AppServices.getDatabase().getAppDao() as CityDaoImpl
        val query = RoomSQLiteQuery.acquire(
            "SELECT `city`.`key` AS `key`, `city`.`localizedName` AS `localizedName`, `city`.`englishName` AS `englishName`, `city`.`createDate` AS `createDate`, `city`.`lat` AS `lat`, `city`.`lon` AS `lon`, `city`.`area` AS `area`, `city`.`country` AS `country`, `city`.`timeZone` AS `timeZone`, `city`.`dateRefresh` AS `dateRefresh` from city ORDER BY createDate",
            0
        )
        // Live query on the "city" table, refreshed whenever the table changes
        val data = cityDao.database.invalidationTracker.createLiveData(arrayOf("city"), false, CityListQuery(cityDao, query))
        // Every emission replaces cityList with the query's list, discarding in-memory edits such
        // as those locateCity made.
        citiesLiveData.addSource(data) {
            cityList = it
            citiesLiveData.postValue(cityList)
        }
    }

    /**
     * Same transaction pattern as updateCity, through the deletion adapter; cityList is left as it
     * is until the live query emits again.
     */
    fun deleteCity(city: City) {
        viewModelScope.launch(Dispatchers.IO) {
            val cityDao = AppServices.getDatabase().getAppDao() as CityDaoImpl
            cityDao.database.assertNotSuspendingTransaction()
            cityDao.database.beginTransaction()
            try {
                cityDao.deletionAdapter.handle(city)
                cityDao.database.setTransactionSuccessful()
            } finally {
                cityDao.database.endTransaction()
            }
        }
    }

    /**
     * Loads one city's hours (into hoursByKey and the city's hour, published through cityDetail),
     * ten days, alerts and air quality. Without forceReload a city whose hours are loaded is kept.
     */
    fun loadWeather(key: String, forceReload: Boolean = false) {
        // Example: a second call for "k" returns here only once the first hour list has arrived,
        // since hoursByKey is filled asynchronously; calls made before that fetch everything
        // again.
        if (!forceReload && hoursByKey.containsKey(key)) return
        launchRequestWithTransform({ ForecastRefreshTask(key).run() }, cityDetail, { list: List<Hour>? ->
            list?.let { hoursByKey[key] = it }
            // A null response clears the city's hour instead of keeping the old one.
            cityList.firstOrNull { c -> c.key == key }?.apply { hour = list?.firstOrNull() }
        })
        launchRequestWithTransform({ ForecastLoadTask(key).run() }, day, { d: Day? -> d?.also { dayByKey[key] = it } })
        launchRequestWithTransform({ FetchAlerts(key).fetch() }, alerts, { a: List<Alert>? -> a?.also { alertsByKey[key] = it } })
        // Air quality is requested only for a key present in cityList, by its English name, and
        // the task receives this ViewModel rather than a LiveData.
        cityList.firstOrNull { it.key == key }?.let { city ->
            viewModelScope.launch { AqiLoadTask(this@WeatherViewModel, city.englishName, key).run() }
        }
    }

    /** Reloads the current city's weather. */
    fun refreshData() {
        // Forces a reload even when the hours are already cached.
        cityList.getOrNull(selectedIndex)?.let { loadWeather(it.key, forceReload = true) }
    }
}
