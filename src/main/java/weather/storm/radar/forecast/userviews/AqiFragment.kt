/*
 * Displays the air-quality data passed in through navigation arguments: an overall reading on a
 * progress ring, a count-up animation, per-pollutant items and a daily forecast chart. initViews
 * reads args.aqiData once and fills the horizontal item list. It then feeds the PM2.5 series to
 * the details adapter through setForecastData. Picking a tab sends another series from the daily
 * field through setForecastData, which recomputes the adapter's range and replaces its list.
 */
package weather.storm.radar.forecast.userviews

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aqi.buildAqiBean
import app.aqi.toAqiItems
import app.forecast.nav.AqiAnimatorUpdateListener
import com.google.android.material.tabs.TabLayout
import core.util.display.ScreenUtils
import core.util.display.DimenUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.AqiAdapter
import weather.storm.radar.forecast.adapter.AqiDetailsAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.aqi.AqiData
import weather.storm.radar.forecast.databinding.FragmentAqiBinding

class AqiFragment : BaseFragment<FragmentAqiBinding>() {

    override fun getLayoutId(): Int
        = R.layout.fragment_aqi

    private val args: AqiFragmentArgs by navArgs()

    private val adapter: AqiAdapter by lazy {
        AqiAdapter().apply {
            textColor = Color.WHITE
            // Six items share the screen width minus 10dp, using integer division. For
            // example, 1080 and 30 give 175 each.
            itemWidth = (ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(10F)) / 6
        }
    }

    private val detailsAdapterLazy: AqiDetailsAdapter by lazy {
        AqiDetailsAdapter()
    }

    /**
     * This is null when the arguments carry no forecast. In that case every tab passes null to
     * setForecastData.
     */
    var daily: AqiData.Daily? = null

    override fun initViews() {
        mViewDataBinding.dailyList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@AqiFragment.adapter
        }

        mViewDataBinding.hourlyList.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false)
            adapter = detailsAdapterLazy
        }
        val aqiData = args.aqiData
        val aqiBean = buildAqiBean(mainActivity, aqiData.aqi)
        val aqiIndex = aqiData.aqi
        val aqiItems = aqiData.iaqi.toAqiItems()
        // aqiBean.index selects the level name from the aqi_level array, so it must fall within
        // that array's bounds.
        mViewDataBinding.tvDescription.text = resources.getStringArray(R.array.aqi_level)[aqiBean.index]
        mViewDataBinding.airProgress.apply {
            progress = aqiBean.progress
            finishedStrokeColor = aqiBean.airColor
        }
        // The animation counts from 0 up to the raw AQI value over 1500 ms and reports each
        // intermediate value to AqiAnimatorUpdateListener, which is built with this fragment.
        val aqiAnim = ValueAnimator.ofInt(0, aqiIndex)
        aqiAnim.duration = 1500L
        aqiAnim.addUpdateListener(app.forecast.nav.AqiAnimatorUpdateListener(this))
        aqiAnim.start()
        mViewDataBinding.tvAirPollution.text = aqiBean.pollution
        mViewDataBinding.aqiDescText.setTextColor(aqiBean.airColor)
        mViewDataBinding.tvAirPollution.setTextColor(aqiBean.airColor)
        adapter.setList(aqiItems)
        daily = aqiData.forecast?.daily
        setForecastData(daily?.pm25)

        mViewDataBinding.tabLayout.apply {
            // This tab is selected before the listener is attached, so no callback fires. The
            // PM2.5 series was already loaded above.
            addTab(newTab().setText("PM2.5"), true)
            addTab(newTab().setText("PM10"))
            addTab(newTab().setText("O3"))
            addTab(newTab().setText("UV"))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    // A null tab maps to 3, which matches the else branch that shows UV. This
                    // keeps the adapter's tab and the shown series in step.
                    getDetailsAdapter().tab = tab?.position ?: 3
                    when (tab?.position) {
                        0 -> { setForecastData(daily?.pm25) }
                        1 -> { setForecastData(daily?.pm10) }
                        2 -> { setForecastData(daily?.o3) }
                        else -> { setForecastData(daily?.uvi) }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Computes the value range first and then hands the list to the details adapter. For null or
     * empty input the range fields keep their previous values, and only the list is replaced.
     */
    fun setForecastData(forecast: List<AqiData.ForecastItem>?) {
        val details = getDetailsAdapter()
        // Value range the details adapter uses to scale its items
        if (!forecast.isNullOrEmpty()) {
            // maxValue starts at 0 rather than at the first item, so only positive max values
            // raise it.
            details.maxValue = 0.0
            details.minAvg = forecast[0].avg
            details.maxAvg = forecast[0].avg
            // Both ends are seeded from the first item and then widened. For avg values 40, 25 and
            // 60 this gives minAvg 25 and maxAvg 60.
            for (item in forecast) {
                if (details.minAvg > item.avg) {
                    details.minAvg = item.avg
                }
                if (details.maxAvg < item.avg) {
                    details.maxAvg = item.avg
                }
            }
            for (item in forecast) {
                if (details.maxValue < item.max) {
                    details.maxValue = item.max.toDouble()
                }
            }
            // scale is maxHeight divided by the largest max. For example, a maxHeight of 300 and a
            // largest max of 120 give 2.5.
            details.scale = details.maxHeight / details.maxValue
        }
        getDetailsAdapter().setList(forecast)
    }

    /**
     * Returns the same lazily created adapter that hourlyList displays.
     */
    fun getDetailsAdapter() = detailsAdapterLazy

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
