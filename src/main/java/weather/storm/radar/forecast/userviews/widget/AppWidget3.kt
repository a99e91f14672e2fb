/*
 * Drives a home-screen widget that shows one city's current conditions, plus five hourly forecast
 * slots taken from NotificationCity.hours. The NOTIFY3 action goes to WeatherService.enqueue both
 * when the first instance is placed and when the refresh button's broadcast returns through
 * onReceive. updateWidget draws either the IDs passed to onUpdate or, through updateAll, every ID
 * the manager holds. bindHourView fills one slot from a Hour entry, and updateWidget calls it once
 * per slot with that slot's view IDs.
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
import java.text.NumberFormat
import java.util.Locale
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.WeatherService

/**
 * 桌面控件
 */
class AppWidget3 : AppWidgetProvider() {

    override fun onEnabled(context: Context?) {
        context?.apply {
            // Called for the first placed instance, so the widget asks for data immediately.
            val intent = Intent().setAction("com.jw.weather202012.action.NOTIFY3")
            WeatherService.enqueue(this, intent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (context != null && intent.action == "com.jw.weather202012.action.NOTIFY3") {
            // The forwarded intent holds only the action; extras from the broadcast are dropped.
            val intent = Intent().setAction("com.jw.weather202012.action.NOTIFY3")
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
            // Reads every ID of this provider from the manager, including instances placed before
            // the process started; none placed means no drawing.
            lastWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, AppWidget3::class.java))
            lastWidgetIds?.forEach { appWidgetId ->
                updateWidget(
                    context,
                    AppWidgetManager.getInstance(context),
                    appWidgetId
                )
            }
        }

        /**
         * Fills one hourly slot into the given view IDs. A null temperature shows as 0.0. In
         * metric mode 50 becomes 10 plus the celsius string; otherwise the stored value gets the
         * fahrenheit string.
         */
        private fun bindHourView(context: Context, remoteView: RemoteViews, hour: Hour, idTime: Int, idIcon: Int, idTemperature: Int) {
            // Shows the "HH:mm" part of the ISO date time
            remoteView.setTextViewText(idTime, hour.dateTime.split("T").let {
                // Splitting a value like xT14:30:00 on T gives 14:30:00, and its first five
                // characters are 14:30; a value with no T yields an empty label.
                if (it.size > 1)
                    it[1].substring(0, 5)
                else
                    ""
            }.let {
                if (it.isNullOrEmpty())
                    ""
                else
                    it
            })
            // Same run-time icon lookup by name as the current-conditions icon; getIdentifier
            // returns 0 if no drawable matches.
            remoteView.setImageViewResource(idIcon, context.resources.getIdentifier("ic_w" + hour.weatherIcon, "drawable", context.packageName))
            // Temperatures are stored in Fahrenheit; converted to Celsius for metric units
            remoteView.setTextViewText(idTemperature, if (isMetric()) NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }.format(5.0 / 9.0 * ((hour.temperature?.value ?: 0.0) - 32)) + context.getString(R.string.celsius) else "${hour.temperature?.value ?: 0.0}" + context.getString(R.string.fahrenheit))
        }

        /**
         * A new RemoteViews is built and pushed whole, so each call must set every field it wants
         * shown.
         */
        private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

            // Instantiate the RemoteViews object for the app widget layout.
            val views = RemoteViews(context.packageName, R.layout.widget_layout3).apply remoteViews@{
                // Request code 0 means one shared refresh PendingIntent for all instances of this
                // widget.
                setOnClickPendingIntent(R.id.layout_Refresh, PendingIntent.getBroadcast(context, 0, Intent(context, AppWidget3::class.java).apply { action = "com.jw.weather202012.action.NOTIFY3" }, PendingIntent.FLAG_UPDATE_CURRENT))

                setOnClickPendingIntent(R.id.widget_background, PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

                // The outer apply is labeled remoteViews because inside NotificationCity.apply the
                // bare this refers to NotificationCity, while bindHourView needs the RemoteViews
                // being built.
                NotificationCity.apply {
                    setTextViewText(R.id.widgetCityName, cityName)
                    // Only the current temperature is shown, with no low/high line; in metric mode
                    // 77 becomes 25.
                    setTextViewText(R.id.widgetTemperture, "${if (isMetric()) NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }.format(5.0 / 9.0 * (temperature - 32)) else temperature}°")
                    setTextViewText(R.id.widgetWeatherText, weatherText)
                    setImageViewResource(R.id.widgetweatherIcon, context.resources.getIdentifier("ic_w" + weatherIcon, "drawable", context.packageName))

                    // A null or empty list leaves the five hour slots at their layout defaults,
                    // since the views are rebuilt on every call.
                    hours?.let {
                        if (it.isNotEmpty()) {
                            // Once the list is non-empty, indexes 0 through 4 are read, so it is
                            // expected to hold at least five entries; slot 0 takes the first.
                            bindHourView(context, this@remoteViews, it[0], R.id.widgetHourTime0, R.id.widgetHourIcon0, R.id.widgetHourTemp0)
                            bindHourView(context, this@remoteViews, it[1], R.id.widgetHourTime1, R.id.widgetHourIcon1, R.id.widgetHourTemp1)
                            bindHourView(context, this@remoteViews, it[2], R.id.widgetHourTime2, R.id.widgetHourIcon2, R.id.widgetHourTemp2)
                            bindHourView(context, this@remoteViews, it[3], R.id.widgetHourTime3, R.id.widgetHourIcon3, R.id.widgetHourTemp3)
                            bindHourView(context, this@remoteViews, it[4], R.id.widgetHourTime4, R.id.widgetHourIcon4, R.id.widgetHourTemp4)
                        }
                    }
                }
            }

            // Instruct the widget manager to update the widget.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
