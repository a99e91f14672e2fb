/*
 * Drives a larger home-screen widget showing one city's current conditions from NotificationCity,
 * plus rain chance, humidity, wind, weekday and date. The NOTIFY2 action reaches
 * WeatherService.enqueue in two cases: when the first instance is placed, and when the refresh
 * button's broadcast comes back through onReceive. updateWidget draws from onUpdate with the
 * framework's IDs, or from updateAll with every ID the manager knows. Temperatures convert from
 * Fahrenheit in metric mode. Wind converts from mi/h to km/h while the windSpeed flag in the
 * config preferences is on, which is the default, so 10 mi/h shows as 16.1km/h.
 */
package weather.storm.radar.forecast.userviews.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.aqi.isMetric
import lib.utils.date.DateUtils
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.WeatherService

/**
 * 桌面控件
 */
class AppWidget2 : AppWidgetProvider() {

    override fun onEnabled(context: Context?) {
        context?.apply {
            val intent = Intent().setAction("com.jw.weather202012.action.NOTIFY2")
            WeatherService.enqueue(this, intent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (context != null && intent.action == "com.jw.weather202012.action.NOTIFY2") {
            // Only the action is copied into the new intent, so extras on the incoming broadcast
            // never reach WeatherService.
            val intent = Intent().setAction("com.jw.weather202012.action.NOTIFY2")
            WeatherService.enqueue(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each onUpdate replaces the stored IDs; updateAll reads them afresh from the manager.
        lastWidgetIds = appWidgetIds
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onDisabled(context: Context?) {
        // Enter relevant functionality for when the last widget is disabled
    }

    companion object {

        /**
         * Held only in memory; updateAll fills it from the manager, so every placed widget is
         * reached, after a process restart too.
         */
        private var lastWidgetIds: IntArray? = null

        fun updateAll(context: Context) {
            // The IDs come from the manager instead of the in-memory array, so instances placed
            // before a process restart are redrawn too.
            lastWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, AppWidget2::class.java))
            lastWidgetIds?.forEach { appWidgetId ->
                updateWidget(
                    context,
                    AppWidgetManager.getInstance(context),
                    appWidgetId
                )
            }
        }

        /**
         * Each call builds a complete RemoteViews; updateAppWidget replaces the whole view, so any
         * field not set here falls back to the layout default.
         */
        private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

            // Instantiate the RemoteViews object for the app widget layout.
            val views = RemoteViews(context.packageName, R.layout.widget_layout2).apply {
                // All instances share this PendingIntent because the request code is always 0;
                // FLAG_UPDATE_CURRENT just refreshes its intent.
                setOnClickPendingIntent(R.id.layout_Refresh, PendingIntent.getBroadcast(context, 0, Intent(context, AppWidget2::class.java).apply { action = "com.jw.weather202012.action.NOTIFY2" }, PendingIntent.FLAG_UPDATE_CURRENT))

                setOnClickPendingIntent(R.id.widget_background, PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

                NotificationCity.apply {
                    setTextViewText(R.id.widgetCityName, cityName)
                    // Temperatures are stored in Fahrenheit; converted to Celsius for metric units
                    setTextViewText(R.id.widgetTemperture, "${if (isMetric()) NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }.format(5.0 / 9.0 * (temperature - 32)) else temperature}°")
                    setTextViewText(R.id.widgetWeatherText, weatherText)
                    // Each bound is converted on its own and rounded to one decimal: 32 gives 0
                    // and 50 gives 10, shown as 0°/10°.
                    setTextViewText(R.id.widgetLowHigh, "${if (isMetric()) NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }.format(5.0 / 9.0 * (temperatureMin - 32)) else temperatureMin}°/${if (isMetric()) NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }.format(5.0 / 9.0 * (temperatureMax - 32)) else temperatureMax}°")
                    setImageViewResource(R.id.widgetweatherIcon, context.resources.getIdentifier("ic_w" + weatherIcon, "drawable", context.packageName))


                    // Rain probability and humidity are printed as stored, with a % suffix and a
                    // HUM: prefix, and no unit conversion.
                    setTextViewText(R.id.widgetRain, "$rainProbability%")
                    setTextViewText(R.id.widgetHum, "HUM:$hum")

                    // Wind speed is stored in mi/h; converted to km/h when enabled
                    setTextViewText(R.id.widgetMaxUVIndex, "Wind:$windDirection ${if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("windSpeed", true)) NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }.format(windSpeed * 1.609344) + "km/h" else "${windSpeed}mi/h"}")
                    // Redrawn with every update, so it reflects the last time either update path
                    // ran.
                    setTextViewText(R.id.widgetRefresh, DateUtils.format("HH:mm"))

                    // The week array is indexed by DAY_OF_WEEK minus 1; Calendar counts Sunday as
                    // 1 and Saturday as 7, so the array needs seven names starting with Sunday
                    // (Monday, value 2, reads index 1).
                    val week = context.resources.getStringArray(R.array.week)
                    setTextViewText(R.id.widgetTime, "${week[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]},${DateUtils.format("MM-dd")}")
                }
            }

            // Instruct the widget manager to update the widget.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
