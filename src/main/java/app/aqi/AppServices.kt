package app.aqi

import androidx.room.Room
import app.net.converter.gson.GsonConverterFactory
import app.remote.api.WeatherApi
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import weather.storm.radar.forecast.data.AppDatabase
import weather.storm.radar.forecast.userviews.App
import java.util.Locale

/**
 * The app's shared services: the weather API client, the city database and the request language.
 */
object AppServices {

    private val configuredServer: String? = System.getProperty("weather.server")

    /**
     * Base URL of the weather API: the system property "weather.server" when given, else a local
     * server. Once a server is set (by the property or here), the requests WeatherApi sends to
     * other hosts (air quality, config) go to that server too.
     */
    @Volatile
    var baseUrl: String = configuredServer ?: "http://localhost:8080/"
        set(value) {
            field = value
            redirectAll = true
        }

    @Volatile
    private var redirectAll = configuredServer != null

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val server = baseUrl.toHttpUrl()
                if (redirectAll && request.url.host != server.host) {
                    val url = request.url.newBuilder()
                        .scheme(server.scheme)
                        .host(server.host)
                        .port(server.port)
                        .build()
                    chain.proceed(request.newBuilder().url(url).build())
                } else {
                    chain.proceed(request)
                }
            }
            .build()
    }

    /** The radar page for a position, served by the weather server (a map renderer's stand-in). */
    fun radarUrl(lat: Float, lon: Float): String = "${baseUrl}radar?lat=$lat&lon=$lon"

    private var apiService: WeatherApi? = null
    private var apiBaseUrl: String? = null

    /** Built on first use, and again only if baseUrl has changed since. */
    @Synchronized
    fun getApiService(): WeatherApi {
        val url = baseUrl
        apiService?.takeIf { apiBaseUrl == url }?.let { return it }
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory(Gson()))
            .build()
            .create(WeatherApi::class.java)
            .also {
                apiService = it
                apiBaseUrl = url
            }
    }

    fun getDatabase(): AppDatabase {
        AppDatabase.instance?.let { return it }
        return synchronized(this) {
            AppDatabase.instance ?: Room.databaseBuilder(App.appContext, AppDatabase::class.java, "weather.db")
                .build()
                .also { AppDatabase.instance = it }
        }
    }

    /** The device language, e.g. "en". */
    fun getLanguage(): String = Locale.getDefault().language

    /** The device locale as a lower-case language tag, e.g. "en-us". */
    fun getLocaleTag(): String = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
}
