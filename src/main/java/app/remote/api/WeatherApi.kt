/*
 * Declares Retrofit suspend endpoints for air quality, weather alerts, indices, daily and hourly
 * forecasts, current conditions and city lookup. Relative paths resolve against the base URL set
 * where the interface is built, while the absolute URLs on the air-quality and config calls bypass
 * it. Each call suspends until the body is decoded into its declared type; most weather calls put
 * the location key in the path and language and key in the query.
 */
package app.remote.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import weather.storm.radar.forecast.bean.Alert
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.Indices
import weather.storm.radar.forecast.bean.aqi.Aqi
import weather.storm.radar.forecast.bean.aqi.AqiSearch
import weather.storm.radar.forecast.bean.day.Day
import weather.storm.radar.forecast.bean.location.Location

interface WeatherApi {

    @GET("https://api.waqi.info/search/")
    suspend fun searchAqi(@Query("keyword") cityName: String?, @Query("token") aqiKey: String?): AqiSearch?

    @GET("https://api.waqi.info/feed/{cityName}/")
    suspend fun getAqi(@Path(value = "cityName", encoded = true) cityName: String?, @Query("token") aqiKey: String?): Aqi?

    @GET("alerts/v1/{locationKey}")
    suspend fun getAlerts(
            @Path("locationKey") locationKey: String,
            @Query("details") details: Boolean,
            @Query("language") language: String,
            @Query("apikey") accuKey: String
    ): List<Alert>

    /**
     * The range is fixed in the path to one day, and the body is decoded as a list.
     */
    @GET("indices/v1/daily/1day/{locationKey}")
    suspend fun getIndices(
            @Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("apikey") accuKey: String
    ): List<Indices>

    @GET("forecasts/v1/daily/1day/{locationKey}")
    suspend fun getDailyForecast1day(
            @Path("locationKey") locationKey: String?,
            @Query("details") details: Boolean,
            @Query("language") language: String?,
            @Query("apikey") accuKey: String?
    ): Day

    /**
     * Same shape as the one-day call: only the path segment changes, so the one Day type holds
     * either range.
     */
    @GET("forecasts/v1/daily/10day/{locationKey}")
    suspend fun getDailyForecast10day(
            @Path("locationKey") locationKey: String?,
            @Query("details") details: Boolean,
            @Query("language") language: String?,
            @Query("apikey") accuKey: String?
    ): Day

    /**
     * The hour count lives only in the path; this, the 12-hour and the 24-hour calls all decode to
     * List<Hour>.
     */
    @GET("forecasts/v1/hourly/1hour/{locationKey}")
    suspend fun getHourlyForecast1h(
            @Path("locationKey") locationKey: String?,
            @Query("details") details: Boolean,
            @Query("language") language: String?,
            @Query("apikey") accuKey: String?
    ): List<Hour>

    /**
     * Unlike the 1-hour and 24-hour calls, every parameter here is non-null.
     */
    @GET("forecasts/v1/hourly/12hour/{locationKey}")
    suspend fun getHourlyForecast12h(
            @Path("locationKey") locationKey: String,
            @Query("details") details: Boolean,
            @Query("language") language: String,
            @Query("apikey") accuKey: String
    ): List<Hour>

    /**
     * The next 12 hours, like getHourlyForecast12h with the server's default language.
     */
    @GET("forecasts/v1/hourly/12hour/{locationKey}")
    suspend fun getHourlyForecasts(
            @Path("locationKey") locationKey: String,
            @Query("details") details: Boolean
    ): List<Hour>

    /**
     * Nullable language or key are simply left out of the query when null.
     */
    @GET("forecasts/v1/hourly/24hour/{locationKey}")
    suspend fun getHourlyForecast24h(
            @Path("locationKey") locationKey: String?,
            @Query("details") details: Boolean,
            @Query("language") language: String?,
            @Query("apikey") accuKey: String?
    ): List<Hour>

    /**
     * Current conditions, a one-item list in the hourly forecast's shape.
     */
    @GET("currentconditions/v1/{locationKey}")
    suspend fun getCurrentWeather(
            @Path("locationKey") locationKey: String,
            @Query("details") details: Boolean
    ): List<Hour>

    /**
     * Free-text city search, sent as the q query parameter, returning every matching location.
     */
    @GET("locations/v1/cities/search")
    suspend fun searchLocations(
            @Query("q") q: String?,
            @Query("language") language: String?,
            @Query("apikey") accuKey: String?
    ): List<Location>

    /**
     * q carries a geoposition rather than a name, and the body decodes to a single Location
     * instead of a list.
     */
    @GET("locations/v1/cities/geoposition/search")
    suspend fun getLocationByGeoposition(
            @Query("q") q: String?,
            @Query("toplevel") toplevel: Boolean,
            @Query("language") language: String?,
            @Query("apikey") accuKey: String?
    ): Location

    /**
     * The count of 50 is fixed in the path, and each entry decodes as a Location.
     */
    @GET("currentconditions/v1/topcities/50")
    suspend fun getTopCities(
            @Query("language") language: String,
            @Query("apikey") accuKey: String,
            @Query("details") details: Boolean
    ): List<Location>


    /**
     * Returns the raw ResponseBody without conversion, so the caller reads it and must close it.
     */
    @GET("https://cdn.example/data")
    suspend fun fetchConfig(): ResponseBody
}
