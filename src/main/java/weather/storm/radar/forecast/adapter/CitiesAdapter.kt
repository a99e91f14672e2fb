/*
 * Binds each City to a list_city row. It plays a Lottie weather animation chosen by the hourly
 * icon number and shows the city name, phrase and temperature. The stored value is treated as
 * Fahrenheit and converted when isMetric() is true. A row whose city has no hour is not updated.
 */
package weather.storm.radar.forecast.adapter

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.aqi.isMetric
import com.chad.library.adapter.base.module.DraggableModule
import java.text.NumberFormat
import java.util.Locale
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.City

class CitiesAdapter(layout: Int = R.layout.list_city) : BaseQuickAdapter<City, BaseViewHolder>(layout), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: City) {

        val hour = item.hour

        if (hour != null) {
            val animationView = holder.getView<LottieAnimationView>(R.id.animationView)
            // Assets are looked up per icon number: icon 7 loads images from small/w7/images and
            // the animation from small/w7/7.json.
            animationView.imageAssetsFolder = StringBuilder().append("small/w").append(hour.weatherIcon).append("/images").toString()
            animationView.setAnimation("small/w${hour.weatherIcon}/${hour.weatherIcon}.json")
            animationView.playAnimation()

            val tempString = if (isMetric()) {
                // Fahrenheit to Celsius, one decimal place
                val f = hour.temperature?.value ?: 0.0
                val nf = NumberFormat.getInstance(Locale.US)
                nf.maximumFractionDigits = 1
                // Example: 68.0 gives 5/9 × 36 = 20, formatted "20"; 70.0 gives 21.11…, formatted
                // "21.1". Locale.US keeps a period as the separator.
                StringBuilder()
                    .append(nf.format(5.0 / 9.0 * (f - 32)))
                    .append(context.getString(R.string.degrees))
                    .toString()
            } else {
                // The imperial branch prints the raw Double, so 68.0 shows as "68.0".
                StringBuilder()
                    .append(hour.temperature?.value ?: 0.0)
                    .append(context.getString(R.string.degrees_f))
                    .toString()
            }

            holder.setText(R.id.cityName, item.localizedName)
                .setText(R.id.phraseView, hour.iconPhrase)
                .setText(R.id.tempView, tempString)
        }

    }

}
