/*
 * Shows a detail screen for either daily forecasts or hourly entries, depending on whether the
 * navigation arguments carry a daily array. Three horizontal RecyclerViews (header, chart and a
 * clickable strip) and a ViewPager2 of per-item fragments all show the same list and all start at
 * the argument position. Dragging the clickable strip passes its scroll deltas to the header and
 * chart, and a page change the user drags to selects and scrolls all three lists to the new page.
 * Collapsing the app bar slides the top background up and shrinks the strip's item height. The
 * adapters are lazy and read the fragment's arguments, so initViews is the first place that builds
 * them.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.aqi.WeatherFormat
import app.forecast.nav.DailyPageSelectListener
import com.google.android.material.appbar.AppBarLayout
import core.util.display.DimenUtils
import core.util.display.ScreenUtils
import java.util.Date
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.DayBottomAdapter
import weather.storm.radar.forecast.adapter.DayClickAdapter
import weather.storm.radar.forecast.adapter.DayTopAdapter
import weather.storm.radar.forecast.adapter.HourBottomAdapter
import weather.storm.radar.forecast.adapter.HourTopAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.day.DailyForecastsBean
import weather.storm.radar.forecast.databinding.FragmentDailyBinding

/**
 * Also listens to the app bar offset so the top area follows its collapse.
 */
class DailyFragment : BaseFragment<FragmentDailyBinding>(), AppBarLayout.OnOffsetChangedListener {
    /**
     * True from the start of a pager drag until the pager is idle, so only page changes made by a
     * drag move the lists.
     */
    private var userScrolling = false

    override fun getLayoutId(): Int = R.layout.fragment_daily

    private val args: DailyFragmentArgs by navArgs()

    /**
     * Used only in daily mode; it gets the week name array from resources, so it can only be built
     * while the fragment is attached.
     */
    private val dayTopAdapter by lazy {
        DayTopAdapter().apply {
            itemWidth = this@DailyFragment.itemWidth
            weekArray = resources.getStringArray(R.array.week)
            val dailyList = getDailyList()
            setList(dailyList)

        }
    }
    /**
     * The boolean list has one entry per daily item, or per hour when there is no daily data, and
     * only the entry at the argument position is true: position 2 with five items gives [false,
     * false, true, false, false]. itemHeight starts at the full background height, and
     * onOffsetChanged changes it later.
     */
    private val dayClickAdapter by lazy {
        DayClickAdapter().apply {
            itemWidth = this@DailyFragment.itemWidth
            itemHeight = topBgHeight
            onDayClick = DailyPageSelectListener(this@DailyFragment)
            //标记当前选中项
            val dailyList = if (hasDailyData()) getDailyList() else getHourList()
            val size = dailyList?.size ?: 0
            val data = mutableListOf<Boolean>()
            selectedPosition = getSelectedPosition()
            for (i in 0 until size) {
                data.add(index = i, getSelectedPosition() == i)
            }
            setList(data)

        }
    }
    /**
     * getTemperatureRange gives (max, min), so after the loop chartPaddingTop is the lowest maximum,
     * chartPaddingStart the highest maximum, chartPaddingBottom the lowest minimum and chartPaddingEnd
     * the highest minimum; Start and Bottom bound the chart. All four are seeded with the first
     * day's values, so maximums of -5 and -2 leave chartPaddingStart at -2.
     */
    private val dayBottomAdapter by lazy {
        DayBottomAdapter().apply {
            itemWidth = this@DailyFragment.itemWidth
            val dailyList = getDailyList()
            if (!dailyList.isNullOrEmpty()) {
                val range = getTemperatureRange(dailyList[0])
                val high = range.first
                val low = range.second
                chartPaddingTop = high
                chartPaddingBottom = low
                chartPaddingStart = high
                chartPaddingEnd = low
                dailyList.forEach {
                    val itemRange = getTemperatureRange(it)
                    val dayHigh = itemRange.first
                    val dayLow = itemRange.second
                    if (chartPaddingTop > dayHigh) {
                        chartPaddingTop = dayHigh
                    }
                    if (chartPaddingStart < dayHigh) {
                        chartPaddingStart = dayHigh
                    }
                    if (chartPaddingBottom > dayLow) {
                        chartPaddingBottom = dayLow
                    }
                    if (chartPaddingEnd < dayLow) {
                        chartPaddingEnd = dayLow
                    }

                }

            }
            setList(dailyList)

        }
    }

    private val hourTopAdapter by lazy {
        HourTopAdapter().apply {
            timeZone = getTimeZone()
            itemWidth = this@DailyFragment.itemWidth
            setList(getHourList())
        }
    }
    /**
     * chartPaddingTop ends as the lowest value among all temperatures and real-feel values, and
     * chartPaddingStart ends as the highest. The seeds come from the first hour, and the loop
     * visits that hour again, so temperatures 20 and 22 with real-feel 18 and 25 give top 18 and
     * start 25.
     */
    private val hourBottomAdapter by lazy {
        HourBottomAdapter().apply {
            itemWidth = this@DailyFragment.itemWidth
            val hours = getHourList()
            if (!hours.isNullOrEmpty()) {
                val temperatureAndRealFeel = getTemperatureAndRealFeel(hours[0])
                val temperature = temperatureAndRealFeel.first
                val realFeel = temperatureAndRealFeel.second
                chartPaddingStart = temperature
                chartPaddingTop = realFeel
                hours.forEach { item ->
                    val processed = getTemperatureAndRealFeel(item)
                    val t = processed.first
                    val rf = processed.second
                    if (chartPaddingTop > t) {
                        chartPaddingTop = t
                    }
                    if (chartPaddingTop > rf) {
                        chartPaddingTop = rf
                    }
                    if (chartPaddingStart < t) {
                        chartPaddingStart = t
                    }
                    if (chartPaddingStart < rf) {
                        chartPaddingStart = rf
                    }
                }
            }
            setList(hours)

        }
    }


    /**
     * Lazy because hasDailyData reads navigation arguments, which are not there while the fragment
     * is being constructed.
     */
    private val collapsedHeight by lazy { if (hasDailyData()) DimenUtils.dpToPx(140f) else DimenUtils.dpToPx(115f) }
    private val expandedHeight = DimenUtils.dpToPx(150f)
    /**
     * All three lists use this width, so equal pixel scrolls keep them on the same item. If 10dp
     * is 30px on a 1080px screen, (1080 - 30) / 5 = 210px, and five items fit across.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(10f)) / 5
    /**
     * In daily mode this is 140dp + 150dp in pixels, which is the height of the background when
     * the bar is fully expanded.
     */
    private val topBgHeight by lazy { collapsedHeight + expandedHeight }

    private fun getTimeZone(): String = args.timeZone
    fun getSelectedPosition(): Int = args.position
    /**
     * True whenever the daily array is present, even if it is empty. In that case the hour list is
     * ignored everywhere. The property and the function below share this name.
     */
    private val hasDailyData by lazy { getDailyList() != null }
    /**
     * Copies each argument array into a mutable list once; the list is null when the argument was
     * absent.
     */
    private val dailyListLazy by lazy { args.DailyForecastsBeans?.toMutableList() }
    private val hourListLazy by lazy { args.hours?.toMutableList() }
    fun hasDailyData(): Boolean = hasDailyData
    private fun getDailyList(): MutableList<DailyForecastsBean>? = dailyListLazy
    private fun getHourList(): MutableList<Hour>? = hourListLazy

    fun getClickAdapter(): DayClickAdapter = dayClickAdapter

    override fun initViews() {
        if (hasDailyData()) {
            mainActivity.setActionBarTitle(getString(R.string.menu_daily))
        }

        findNavController().currentDestination?.label = ""
        val params = mViewDataBinding.topBgContent.layoutParams
        // The background spans both heights, and onOffsetChanged moves it up by at most
        // expandedHeight.
        params.height = topBgHeight
        mViewDataBinding.dailyHeader.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = if (hasDailyData()) dayTopAdapter else hourTopAdapter
            scrollToPosition(getSelectedPosition())
        }
        mViewDataBinding.dailyList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = if (hasDailyData()) dayBottomAdapter else hourBottomAdapter
            scrollToPosition(getSelectedPosition())
        }
        mViewDataBinding.dailyDetails.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = getClickAdapter()
            scrollToPosition(getSelectedPosition())
            // Forwards deltas only while this list is being dragged or flinging. The
            // scrollToPosition calls, which report while idle, are not mirrored, so the three
            // lists do not scroll twice.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        mViewDataBinding.dailyList.scrollBy(dx, dy)
                        mViewDataBinding.dailyHeader.scrollBy(dx, dy)
                    }
                }
            })
        }

        mViewDataBinding.pager.apply {
            adapter = PageAdapter(this@DailyFragment)
            setCurrentItem(getSelectedPosition())
            //监听页面切换 用于同步更新View
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // A programmatic setCurrentItem causes no dragging state, so userScrolling stays
                // false and the lists stay where they are.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            userScrolling = false
                        }
                        ViewPager2.SCROLL_STATE_SETTLING -> {

                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            userScrolling = true
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (!hasDailyData()) {
                        // In hourly mode the header adapter holds Hour items. epochDateTime is in
                        // seconds and Date takes milliseconds, so 1,700,000,000 becomes
                        // 1,700,000,000,000.
                        val item = hourTopAdapter.data[position] as Hour
                        val epochDateTime = item.epochDateTime
                        val date = Date(epochDateTime * 1000)
                        val time = WeatherFormat.formatTime(date, getTimeZone())
                        mainActivity.setActionBarTitle(time)
                    }
                    // A page change that did not come from a drag leaves the selection and the
                    // lists alone, because those lists already reflect that change.
                    if (userScrolling) {
                        getClickAdapter().selectPosition(position)
                        mViewDataBinding.dailyDetails.scrollToPosition(position)
                        mViewDataBinding.dailyHeader.scrollToPosition(position)
                        mViewDataBinding.dailyList.scrollToPosition(position)
                    }
                }
            })
        }
        mViewDataBinding.appBar.addOnOffsetChangedListener(this)
    }

    /**
     * verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed). With a range of 300
     * and an offset of -150, the percentage is 0.5: the background moves up by half of
     * expandedHeight, and the strip items are collapsedHeight plus half of expandedHeight tall.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val currentHeight = appBarLayout.totalScrollRange
        val scrollPercentage = -verticalOffset / currentHeight.toFloat()
        mViewDataBinding.topBgContent.translationY = -expandedHeight * scrollPercentage
        //改变View的高度
        getClickAdapter().itemHeight = collapsedHeight + (expandedHeight * (1f - scrollPercentage)).toInt()
        // Rebinds every item so that the new height can apply to the items that are already shown.
        getClickAdapter().notifyDataSetChanged()

    }

    /**
     * One page per item of the active list. Daily pages get the time zone and the day's bean, and
     * hourly pages get only the Hour.
     */
    private inner class PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            if (hasDailyData()) {
                val timeZone = getTimeZone()
                val dailyForecast = getDailyList()?.get(position)
                return DailyItemFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_PARAM1", timeZone)
                        putParcelable("ARG_PARAM2", dailyForecast)
                    }
                }
            } else {
                val hour = getHourList()?.get(position)
                return HourItemFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("ARG_PARAM1", hour)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            val size = if (hasDailyData()) {
                getDailyList()?.size
            } else {
                getHourList()?.size
            }
            // With no list for the active mode the pager has zero pages.
            return size ?: 0
        }
    }
}
