/*
 * Renders a home-screen weather widget from the shared NotificationCity object and hands refresh
 * work to WeatherService. Placing the first widget enqueues the NOTIFY4 action on WeatherService.
 * Tapping the refresh icon broadcasts NOTIFY4 back to this provider, which enqueues it the same
 * way. onUpdate and updateAll both funnel into updateWidget, which fills one RemoteViews and
 * pushes it to one widget id. Stored temperatures are treated as Fahrenheit and shown in Celsius
 * when isMetric() is true, and bindHourView draws one slot of the hourly strip per call.
 */
package weather.storm.radar.forecast.userviews.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import app.aqi.isMetric
import lib.utils.date.DateUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.WeatherService
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

class AppWidget4 : AppWidgetProvider() {
    /**
     * Runs when the first instance of this widget is placed, so data is requested at once without
     * waiting for a tap.
     */
    override fun onEnabled(context: Context?) {
        context?.let {
            WeatherService.enqueue(it, Intent().setAction("com.jw.weather202012.action.NOTIFY4"))
        }
    }

    override fun onDisabled(context: Context?) {

    }

    /**
     * super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
     * onEnabled. The refresh tap set up in updateWidget arrives here as NOTIFY4 and is forwarded
     * to WeatherService in a fresh Intent carrying only the action.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (context != null && intent.action == "com.jw.weather202012.action.NOTIFY4") {
            WeatherService.enqueue(context, Intent().setAction("com.jw.weather202012.action.NOTIFY4"))
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Kept so updateAll can redraw without a system broadcast; updateAll reads them afresh from
        // the manager, so a process restart or a later placed widget loses none.
        Companion.appWidgetIds = appWidgetIds
        appWidgetIds.forEach {
            updateWidget(context, appWidgetManager, it)
        }
    }

    companion object {

        /**
         * Last known widget ids, written by onUpdate and updateAll; null until either has run.
         */
        @JvmField
        var appWidgetIds: IntArray? = null

        /**
         * Redraws every placed widget of this provider.
         */
        fun updateAll(context: Context) {
            // Asks the manager rather than relying on the cached field, so widgets placed since
            // the last onUpdate are included; an empty array draws nothing.
            appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, AppWidget4::class.java))
            appWidgetIds?.forEach {
                updateWidget(context, AppWidgetManager.getInstance(context), it)
            }
        }

        // US-locale number format with at most one fraction digit
        private fun oneDecimalFormat(): NumberFormat {
            val nf = NumberFormat.getInstance(Locale.US)
            // With US locale and one fraction digit, 21.111 formats as "21.1" and 10.0 as "10",
            // since trailing zeros are dropped; toCelsius(70.0) is 5/9 × 38 = 21.11, shown as
            // "21.1".
            nf.maximumFractionDigits = 1
            return nf
        }

        // Converts a Fahrenheit value to a formatted Celsius value
        private fun toCelsius(f: Double): String = oneDecimalFormat().format(5.0 / 9.0 * (f - 32))

        /**
         * Builds the whole widget view for one id from the current NotificationCity fields and
         * replaces that widget's content. Nothing is kept between calls, so each call shows
         * whatever NotificationCity holds at that moment.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val widgetView = RemoteViews(context.packageName, R.layout.remote_view_notify_ad4)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every widget instance share one
            // refresh PendingIntent, and the explicit component sends the broadcast to onReceive
            // here.
            widgetView.setOnClickPendingIntent(
                R.id.ivRefresh, PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, AppWidget4::class.java).setAction("com.jw.weather202012.action.NOTIFY4")
                    ,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // A tap anywhere else on the root opens MainActivity.
            widgetView.setOnClickPendingIntent(
                R.id.rlRoot, PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            val notificationCity = NotificationCity;

            widgetView.setTextViewText(R.id.tvCity, notificationCity.cityName)
            // In metric a stored 70.0 becomes "21.1°"; otherwise the raw Double is printed, as
            // "70.0°".
            widgetView.setTextViewText(
                R.id.tvTempCurrent,
                "${
                    if (isMetric()) {
                        toCelsius(
                            notificationCity.temperature
                        )
                    } else notificationCity.temperature
                }°"
            )
            // Shows min then max, for example "10°/21.1°" in metric.
            widgetView.setTextViewText(
                R.id.tvTempRange,
                "${
                    if (isMetric()) {
                        toCelsius(notificationCity.temperatureMin)
                    } else notificationCity.temperatureMin
                }°/${
                    if (isMetric()) {
                        toCelsius(notificationCity.temperatureMax)
                    } else notificationCity.temperatureMax
                }°"
            )

            widgetView.setTextViewText(R.id.tvMsg, notificationCity.weatherText)


            // The drawable is looked up by name from the icon code, so code 7 needs a drawable
            // named ic_w7.
            widgetView.setImageViewResource(
                R.id.ivWeatherIcon, context.resources.getIdentifier(
                    "ic_w${notificationCity.weatherIcon}",
                    "drawable",
                    context.packageName
                )
            );

            widgetView.setTextViewText(R.id.tvPrecip, "${notificationCity.rainProbability}%")
            widgetView.setTextViewText(R.id.tvWind, "HUM:${notificationCity.hum}")
            // The "windSpeed" preference defaults to true, so km/h is shown unless it is turned
            // off. Speed is stored in miles per hour and multiplied by 1.609344, so 10 becomes
            // "16.1km/h".
            widgetView.setTextViewText(
                R.id.tvHudmidity,
                "Wind:" + notificationCity.windDirection + " " + if (App.appContext
                        .getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(
                            "windSpeed", true
                        )
                ) {
                    "" + oneDecimalFormat().format(notificationCity.windSpeed * 1.609344) + "km/h"
                } else {
                    "" + notificationCity.windSpeed + "mi/h"
                }

            )

            // A null or empty list leaves the hourly slots as the layout defines them. Otherwise
            // exactly ten slots are filled from indices 0 to 9, so the list must hold at least ten
            // entries.
            notificationCity.hours?.let {
                if (it.isEmpty()) {
                    return@let
                }
                bindHourView(context, widgetView, it[0], R.id.tvTime0, R.id.ivIcon0, R.id.tvTemp0)
                bindHourView(context, widgetView, it[1], R.id.tvTime1, R.id.ivIcon1, R.id.tvTemp1)


                bindHourView(context, widgetView, it[2], R.id.tvTime2, R.id.ivIcon2, R.id.tvTemp2)


                bindHourView(context, widgetView, it[3], R.id.tvTime3, R.id.ivIcon3, R.id.tvTemp3)


                bindHourView(context, widgetView, it[4], R.id.tvTime4, R.id.ivIcon4, R.id.tvTemp4)


                bindHourView(context, widgetView, it[5], R.id.tvTime5, R.id.ivIcon5, R.id.tvTemp5)


                bindHourView(context, widgetView, it[6], R.id.tvTime6, R.id.ivIcon6, R.id.tvTemp6)


                bindHourView(context, widgetView, it[7], R.id.tvTime7, R.id.ivIcon7, R.id.tvTemp7)


                bindHourView(context, widgetView, it[8], R.id.tvTime8, R.id.ivIcon8, R.id.tvTemp8)


                bindHourView(context, widgetView, it[9], R.id.tvTime9, R.id.ivIcon9, R.id.tvTemp9)

            }

            // Time and date come from the device clock at draw time, not from the forecast data.
            widgetView.setTextViewText(R.id.tvRealTime, "${DateUtils.format("HH:mm")}")
            val calendar = Calendar.getInstance()
            val week = context.resources.getStringArray(R.array.week)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes a seven-entry
            // array that starts at Sunday; Wednesday (4) reads week[3].
            val weekOfDate: String = week[calendar[Calendar.DAY_OF_WEEK] - 1] +
                    "," + DateUtils.format(
                "MM-dd"
            )
            widgetView.setTextViewText(R.id.tvRealDate, weekOfDate)
            // Replaces the whole layout of this widget id with these views.
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }

        /**
         * Fills one hourly slot, writing the time label, icon and temperature into the view ids
         * passed in.
         */
        fun bindHourView(
            context: Context,
            views: RemoteViews,
            hour: Hour,
            tvTime: Int,
            ivIcon: Int,
            tvTemp: Int
        ) {
            // Show only the HH:mm part of the ISO date-time
            views.setTextViewText(
                tvTime, hour.dateTime.run {
                    split("T").let {
                        if (it.size > 1) {
                            // Takes the first five characters after the T, so "T14:30:00" gives
                            // "14:30"; a value without a T gives an empty label.
                            it[1].substring(0, 5)
                        } else ""
                    }
                }.run {
                    if (TextUtils.isEmpty(this)) {
                        ""
                    } else this
                })
            views.setImageViewResource(
                ivIcon, context.resources.getIdentifier(
                    "ic_w${hour.weatherIcon}",
                    "drawable",
                    context.packageName
                )
            )
            // A missing temperature prints as 0.0, or in metric as the Celsius value of 0°F,
            // "-17.8". The unit suffix comes from string resources.
            views.setTextViewText(
                tvTemp,
                if (isMetric()) "${
                    toCelsius(
                        hour.temperature?.value ?: 0.0
                    )
                }${context.getString(R.string.celsius)}" else "${hour.temperature?.value ?: 0.0}${
                    context.getString(
                        R.string.fahrenheit
                    )
                }"
            )
        }
    }
}
