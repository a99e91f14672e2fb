/*
 * Keeps an ongoing notification and four home-screen widgets in step with the weather held in
 * NotificationCity. Work arrives through enqueue, and onHandleWork picks one of three paths. For a
 * widget action it loads or refreshes the city. Otherwise, depending on the "show" extra, it
 * refreshes the data, redraws every widget and posts the notification, or it takes the
 * notification down. updateNotificationCity copies the first hourly forecast into
 * NotificationCity, and createRemoteViews reads those shared fields back into one cached
 * RemoteViews, so each refresh runs to completion before anything is drawn.
 */
package weather.storm.radar.forecast.userviews

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import java.text.NumberFormat
import java.util.Locale
import kotlin.text.isBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.NotificationCity
import app.forecast.nav.LoadNotificationCityJob
import app.forecast.nav.WeatherRefreshCoroutine
import weather.storm.radar.forecast.userviews.widget.AppWidget1
import weather.storm.radar.forecast.userviews.widget.AppWidget2
import weather.storm.radar.forecast.userviews.widget.AppWidget3
import weather.storm.radar.forecast.userviews.widget.AppWidget4
import app.aqi.isMetric

class WeatherService : JobIntentService() {

    /**
     * Created once on first use and refilled on every createRemoteViews call, so both notification
     * views share one instance.
     */
    private var remoteViews: RemoteViews? = null

    // US number format with at most one fraction digit
    private fun numberFormat(): NumberFormat {
        val nf = NumberFormat.getInstance(Locale.US)
        nf.maximumFractionDigits = 1
        return nf
    }

    // Fahrenheit to Celsius, formatted
    private fun toCelsius(f: Double): String {
        // Example: 50 °F gives 5/9 × 18 = 10, shown as "10"; 75 °F gives 23.888…, shown as "23.9"
        // because of the one-digit limit.
        return numberFormat().format(5.0 / 9.0 * (f - 32))
    }

    private fun createRemoteViews(): RemoteViews? {
        if (remoteViews == null)
            remoteViews = RemoteViews(packageName, R.layout.remote_view)
        remoteViews?.let {
            // Temperatures are stored in Fahrenheit and converted only when isMetric is set;
            // otherwise the raw Double prints as is, e.g. "75.0°".
            it.setTextViewText(
                R.id.temperature,
                "${if (isMetric) toCelsius(NotificationCity.temperature) else NotificationCity.temperature}°"
            )
            it.setTextViewText(R.id.weatherText, NotificationCity.weatherText)
            it.setTextViewText(
                R.id.max,
                "${if (isMetric) toCelsius(NotificationCity.temperatureMax) else NotificationCity.temperatureMax}°"
            )
            it.setTextViewText(
                R.id.min,
                "${if (isMetric) toCelsius(NotificationCity.temperatureMin) else NotificationCity.temperatureMin}°"
            )
            it.setTextViewText(
                R.id.rainProbability,
                "${NotificationCity.rainProbability}" + "%"
            )
            it.setTextViewText(R.id.cityName, NotificationCity.cityName)
            it.setTextViewText(R.id.hum, "HUM:${NotificationCity.hum}")
            // The "windSpeed" preference defaults to true, which converts miles per hour to km/h:
            // 10 mi/h × 1.609344 = 16.09344, shown as "16.1km/h".
            it.setTextViewText(
                R.id.wind,
                "Wind:${NotificationCity.windDirection} ${
                    if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                            .getBoolean("windSpeed", true)
                    ) "${numberFormat()

                        .format(NotificationCity.windSpeed * 1.609344)}km/h"
                    else "${NotificationCity.windSpeed}mi/h"
                }"
            )
            // The drawable is looked up by a name built from the weather icon value, e.g. icon 7
            // looks for ic_w7 in this package.
            it.setImageViewResource(
                R.id.imageView3, resources.getIdentifier(
                    "ic_w${ NotificationCity.weatherIcon}",
                    "drawable",
                    packageName
                )
            )
        }

        return remoteViews
    }

    fun showNotification() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on; creating a channel whose id already
        // exists has no further effect, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "${packageName}_service",
                "${packageName}_service_name",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "no sound"
                setSound(null, null)
                enableLights(false)
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(channel)
        }
        // Must match the id of the channel created above, or on O and later the notification would
        // not be shown.
        val channelId = "${packageName}_service"
        val intent = Intent(this, MainActivity::class.java)
        var contentIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setCustomContentView(createRemoteViews())
                .setCustomBigContentView(
                    createRemoteViews()
                )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true).build()
        notificationManager.notify(channelId, 101011, notification)
        // The same notification is posted and then made the foreground notification, which keeps
        // the service in the foreground while work runs.
        startForeground(101011, notification)
    }

    companion object {
        fun enqueue(context: Context, work: Intent) {
            // JobIntentService expects one job id per service class, so every enqueue for this
            // service passes the same id.
            enqueueWork(context, WeatherService::class.java, 101011, work)
        }

        /**
         * Expects a non-empty list whose first element is an Hour. A null list leaves
         * NotificationCity untouched, and missing temperature or wind values become 0.0 or an
         * empty direction.
         */
        fun updateNotificationCity(weatherService: WeatherService, list: List<*>?) {
            list?.let {
                val hour = it[0] as Hour
                NotificationCity.temperature =
                    hour.temperature?.value ?: 0.0
                NotificationCity.weatherIcon = hour.weatherIcon
                NotificationCity.weatherText = hour.iconPhrase
                NotificationCity.windSpeed =
                    hour.wind?.speed?.value ?: 0.0
                NotificationCity.windDirection = hour.wind?.direction?.localized ?: ""
                NotificationCity.hum = hour.relativeHumidity
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        // The four widget actions end here: the action is kept as appWidgetName, and the method
        // returns before the show/hide branch.
        intent.action?.let {
            if (it == "com.jw.weather202012.action.NOTIFY1" || it == "com.jw.weather202012.action.NOTIFY2"
                || it == "com.jw.weather202012.action.NOTIFY3" || it == "com.jw.weather202012.action.NOTIFY4"
            ) {
                NotificationCity.appWidgetName = it
                NotificationCity.run {
                    // With no city name yet, the city is loaded on a background coroutine that
                    // this method does not wait for; otherwise the refresh blocks this work thread
                    // until it completes.
                    if (cityName.isBlank()) {
                        GlobalScope.launch(context = Dispatchers.IO) {
                            LoadNotificationCityJob(this@WeatherService).invoke(this, null)
                        }
                    } else {
                        val cityKey = key
                        runBlocking(Dispatchers.IO) {
                            WeatherRefreshCoroutine(this@WeatherService, cityKey).refresh()
                        }
                    }
                }
                return
            }
        }
        if (intent.getBooleanExtra("show", true)) {
            // Today's high, low and rain and the next hours of the city handed on come from the
            // refresh a widget tap runs, for all four widgets.
            runBlocking(Dispatchers.IO) {
                WeatherRefreshCoroutine(this@WeatherService, NotificationCity.key, true).refresh()
            }
            AppWidget1.updateAll(this)
            AppWidget2.updateAll(this)
            AppWidget3.updateAll(this)
            AppWidget4.updateAll(this)
            showNotification()
        } else {
            // Removes the foreground notification and then cancels every notification this app has
            // posted.
            stopForeground(true)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }
    }
}
