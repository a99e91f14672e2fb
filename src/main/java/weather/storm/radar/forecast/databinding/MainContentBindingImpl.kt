/*
 * Connects the main content layout to a MainFragment so that taps on its views open the fragment's
 * other screens. The views are found once and cast into the typed fields of MainContentBinding. A
 * bit mask in mDirtyFlags records pending work: 0x1 means a new fragment was set and 0x2 means a
 * full invalidate. executeBindings reads and clears that mask under a lock, hands the current
 * fragment to one cached listener of each kind, attaches the listeners to views and, only on a
 * full invalidate, sets sized drawables. Most listeners request an interstitial ad first, then
 * navigate using the current city, the view model's maps or the hourly chart data.
 */
package weather.storm.radar.forecast.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import weather.storm.radar.forecast.R
import com.airbnb.lottie.LottieAnimationView
import com.github.lzyzsd.circleprogress.ArcProgress
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import app.aqi.InterstitialAdManager
import app.forecast.nav.ActionMainFragmentToIndicesFragment
import app.forecast.nav.ActionMainFragmentToRadarFragment
import app.forecast.nav.AlertFragmentAction
import app.forecast.nav.AqiFragmentAction
import app.forecast.nav.DailyFragmentAction
import app.forecast.nav.NoopIntLambdaA
import app.forecast.nav.NoopIntLambdaB
import app.forecast.nav.NoopIntLambdaD
import app.forecast.nav.NoopIntLambdaF
import app.forecast.nav.NoopIntLambdaG
import app.forecast.nav.NoopIntLambdaK
import app.util.NavigationUtils
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.aqi.AqiData
import weather.storm.radar.forecast.userviews.MainFragment
import weather.storm.radar.forecast.view.CollapsibleToolbar
import weather.storm.radar.forecast.view.DrawerContent
import weather.storm.radar.forecast.view.HourlyChartView
import weather.storm.radar.forecast.view.HourlyHorizontalScrollView
import weather.storm.radar.forecast.view.RecyclerViewAtViewPager2
import weather.storm.radar.forecast.view.SunriseView

/**
 * The superclass owns the typed view fields and mMainFragment; this class adds the flag logic, the
 * listener wiring and one extra root field.
 */
class MainContentBindingImpl : MainContentBinding {
    /**
     * These seven listener fields cache one instance per kind. executeBindings creates each on
     * first need and later only updates its value, so views keep the same listener object across
     * rebinds.
     */
    @JvmField
    @Nullable
    var tagClickListener: TagClickListener? = null
    @JvmField
    @Nullable
    var locationClickListener: LocationClickListener? = null
    @JvmField
    @Nullable
    var hourlyListClickListener: HourlyListClickListener? = null
    @JvmField
    @Nullable
    var hourClickListener: HourClickListener? = null
    @JvmField
    @Nullable
    var alertsClickListener: AlertsClickListener? = null
    @JvmField
    @Nullable
    var aqiClickListener: AqiClickListener? = null
    @JvmField
    @Nullable
    var drawerToggleListener: DrawerToggleListener? = null
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the mask to 0x2.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    /**
     * Taken from slot 10 of the mapped bindings, which is not among the slots passed to the
     * superclass.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    /**
     * mapBindings walks the view tree under root into an array of 53 slots, placing the views
     * listed in sViewsWithIds at the indices given there.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 53, null, sViewsWithIds)
    )

    /**
     * Each slot is cast to the type the superclass expects, in the superclass's parameter order,
     * which differs from slot order; a wrong index surfaces as a cast failure. The 0 is the number
     * of observed local fields, which is why onFieldChange has nothing to handle.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 0,
        bindings.get(17) as ArcProgress?, bindings.get(49) as ProgressBar?, bindings.get(45) as View?,
        bindings.get(48) as RecyclerView?, bindings.get(29) as View?, bindings.get(28) as LottieAnimationView?,
        bindings.get(26) as AppBarLayout?, bindings.get(27) as CollapsibleToolbar?, bindings.get(24) as ConstraintLayout?,
        bindings.get(41) as ProgressBar?, bindings.get(43) as RecyclerView?, bindings.get(38) as ProgressBar?,
        bindings.get(37) as RecyclerViewAtViewPager2?, bindings.get(0) as DrawerContent?, bindings.get(9) as TextView?,
        bindings.get(34) as LinearLayout?, bindings.get(35) as ProgressBar?, bindings.get(32) as HourlyHorizontalScrollView?,
        bindings.get(23) as View?, bindings.get(22) as ImageView?, bindings.get(21) as ImageView?,
        bindings.get(50) as ImageView?, bindings.get(42) as View?, bindings.get(11) as ShapeableImageView?,
        bindings.get(36) as MaterialCardView?, bindings.get(14) as MaterialCardView?,
        bindings.get(44) as MaterialCardView?, bindings.get(18) as MaterialCardView?, bindings.get(40) as SunriseView?,
        bindings.get(25) as SwipeRefreshLayout?, bindings.get(33) as HourlyChartView?, bindings.get(51) as TextView?,
        bindings.get(4) as TextView?, bindings.get(46) as TextView?, bindings.get(16) as TextView?,
        bindings.get(52) as TextView?, bindings.get(20) as TextView?, bindings.get(15) as TextView?,
        bindings.get(13) as TextView?, bindings.get(30) as TextView?, bindings.get(31) as TextView?,
        bindings.get(12) as TextView?, bindings.get(7) as TextView?, bindings.get(47) as TextView?,
        bindings.get(19) as TextView?, bindings.get(39) as TextView?, bindings.get(1) as TextView?,
        bindings.get(5) as TextView?, bindings.get(6) as TextView?, bindings.get(2) as TextView?,
        bindings.get(3) as TextView?, bindings.get(8) as TextView?
    ) {
        // The bound views have their tags reset to null once mapping is done.
        this.temperatureGauge.setTag(null)
        this.drawerContent.setTag(null)
        this.cityText.setTag(null)
        this.menuIcon.setTag(null)
        this.searchIcon.setTag(null)
        this.rootLayout = bindings.get(10) as ConstraintLayout
        this.rootLayout.setTag(null)
        this.avatarImage.setTag(null)
        this.currentCard.setTag(null)
        this.forecastCard.setTag(null)
        this.conditionText.setTag(null)
        this.windText.setTag(null)
        this.pressureText.setTag(null)
        this.visibilityText.setTag(null)
        this.uvIndexText.setTag(null)
        this.sunriseText.setTag(null)
        this.sunsetText.setTag(null)
        this.cloudText.setTag(null)
        this.moonText.setTag(null)
        this.airQualityText.setTag(null)
        this.highTempText.setTag(null)
        this.lowTempText.setTag(null)
        this.updatedText.setTag(null)
        this.footerText.setTag(null)
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root)
        // Must come last: it sets flag 0x2 and schedules the first executeBindings, so listeners
        // and drawables get applied even if no fragment is ever set.
        invalidateAll()
    }

    /**
     * True whenever any flag bit is set, including the initial -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Assigns rather than ORs, dropping a pending 0x1, but 0x2 still passes the 0x3 mask in
     * executeBindings, so listeners are rebound as well.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Returning false tells the caller that this binding does not know the variable id.
     */
    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        // 2 is the binding id of the mainFragment variable
        if (2 == variableId) {
            setMainFragment(variable as MainFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setMainFragment(@Nullable mainFragment: MainFragment?) {
        this.mMainFragment = mainFragment
        // ORing keeps a pending 0x2, so a fragment set right after construction does not cancel
        // the drawable pass.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Runs on the rebind the framework schedules; the flags decide which of the two blocks below
     * run.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        // Snapshot and clear happen together under the lock, so a flag set while binding is
        // running stays set for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val mainFragment: MainFragment? = this.mMainFragment
        var aqiListener: AqiClickListener? = null
        var hourListener: HourClickListener? = null
        var hourlyListListener: HourlyListClickListener? = null
        var locationListener: LocationClickListener? = null
        var alertsListener: AlertsClickListener? = null
        var drawerListener: DrawerToggleListener? = null
        var tagListener: TagClickListener? = null
        // Example: setMainFragment(f) makes the flags 0x1, and 0x1 and 0x3 is nonzero, so the
        // listeners are filled. If the fragment is null, every listener local stays null.
        val hasFragment = (dirtyFlags and 0x3L) != 0L && mainFragment != null
        if (hasFragment) {
            // The cached listener is reused when present; only its value is replaced with the
            // newest fragment.
            locationListener = locationClickListener

            if (locationListener == null) {
                locationListener = LocationClickListener()
                locationClickListener = locationListener
            }
            locationListener.value = mainFragment
            hourlyListListener = hourlyListClickListener

            if (hourlyListListener == null) {
                hourlyListListener = HourlyListClickListener()
                hourlyListClickListener = hourlyListListener
            }
            hourlyListListener.value = mainFragment
            hourListener = hourClickListener

            if (hourListener == null) {
                hourListener = HourClickListener()
                hourClickListener =
                    hourListener
            }
            hourListener.value = mainFragment
            alertsListener = alertsClickListener

            if (alertsListener == null) {
                alertsListener = AlertsClickListener()
                alertsClickListener = alertsListener
            }
            alertsListener.value = mainFragment
            aqiListener = aqiClickListener

            if (aqiListener == null) {
                aqiListener = AqiClickListener()
                aqiClickListener =
                    aqiListener
            }
            aqiListener.value = mainFragment
            drawerListener = drawerToggleListener

            if (drawerListener == null) {
                drawerListener = DrawerToggleListener()
                drawerToggleListener =
                    drawerListener
            }
            drawerListener.value = mainFragment
            tagListener = tagClickListener

            if (tagListener == null) {
                tagListener = TagClickListener()
                tagClickListener =
                    tagListener
            }
            tagListener.value = mainFragment
        }
        // Runs even when the fragment is null, so in that case every view below gets a null
        // listener and its old click handler is removed.
        if ((dirtyFlags and 0x3L) != 0L) {
            this.temperatureGauge.setOnClickListener(aqiListener)
            // Several views share the one HourClickListener instance, so all of them follow the
            // same city and hour path.
            this.cityText.setOnClickListener(hourListener)
            this.menuIcon.setOnClickListener(alertsListener)
            this.searchIcon.setOnClickListener(tagListener)
            this.avatarImage.setOnClickListener(hourlyListListener)
            this.currentCard.setOnClickListener(hourListener)
            this.forecastCard.setOnClickListener(locationListener)
            this.conditionText.setOnClickListener(aqiListener)
            this.windText.setOnClickListener(aqiListener)
            this.pressureText.setOnClickListener(drawerListener)
            this.sunsetText.setOnClickListener(hourListener)
            this.moonText.setOnClickListener(hourListener)
            this.airQualityText.setOnClickListener(hourListener)
            this.highTempText.setOnClickListener(hourListener)
            this.lowTempText.setOnClickListener(hourListener)
            this.updatedText.setOnClickListener(hourListener)
            this.footerText.setOnClickListener(hourListener)
        }
        // Tested apart from 0x1, so a fragment change alone skips this block; only invalidateAll,
        // including the constructor's call, sets these drawables.
        if ((dirtyFlags and 0x2L) != 0L) {
            // The five text views get the same drawable resource and dimension, each resolved
            // through its own view's context and resources.
            NavigationUtils.setDrawableWithSize(
                this.windText,
                AppCompatResources.getDrawable(this.windText.getContext(), 2131231025),
                this.windText.getResources().getDimension(2131165345)
            )
            NavigationUtils.setDrawableWithSize(
                this.visibilityText,
                AppCompatResources.getDrawable(this.visibilityText.getContext(), 2131231025),
                this.visibilityText.getResources().getDimension(2131165345)
            )
            NavigationUtils.setDrawableWithSize(
                this.uvIndexText,
                AppCompatResources.getDrawable(this.uvIndexText.getContext(), 2131231025),
                this.uvIndexText.getResources().getDimension(2131165345)
            )
            NavigationUtils.setDrawableWithSize(
                this.sunriseText,
                AppCompatResources.getDrawable(this.sunriseText.getContext(), 2131231025),
                this.sunriseText.getResources().getDimension(2131165345)
            )
            NavigationUtils.setDrawableWithSize(
                this.cloudText,
                AppCompatResources.getDrawable(this.cloudText.getContext(), 2131231025),
                this.cloudText.getResources().getDimension(2131165345)
            )
        }
    }

    /**
     * Opens the AQI screen for the current city, taking the data from viewModel.aqiByKey under
     * city.key.
     */
    class AqiClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        /**
         * value must already be set by executeBindings; the !! throws if the listener runs without
         * a fragment.
         */
        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaB
            )
            val city = MainFragment.getCurrentCity()
            if (city != null) {
                val aqiData: AqiData? =
                    MainFragment.viewModel.aqiByKey.get(city.key)
                // With no city or no AQI entry for its key, the click ends after the ad request
                // without navigating.
                if (aqiData != null) {
                    val action = AqiFragmentAction(
                        aqiData
                    )
                    NavigationUtils.getNavController(MainFragment).navigate(action)
                }
            }
        }
    }

    /**
     * Opens the alerts screen with the current city's time zone and its list of alerts.
     */
    class AlertsClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaA
            )
            val city = MainFragment.getCurrentCity()
            if (city != null) {
                // Alerts are looked up by city.key. A city with no entry in alertsByKey does not
                // navigate.
                val cityAlerts = MainFragment.viewModel.alertsByKey[city.key]
                if (cityAlerts != null) {
                    // Reads the current city a second time for its time zone and uses an empty
                    // string when that lookup gives null.
                    val timeZone = MainFragment.getCurrentCity()?.timeZone ?: ""
                    val action =
                        AlertFragmentAction(
                            timeZone,
                            cityAlerts.toTypedArray()
                        )
                    NavigationUtils.getNavController(MainFragment).navigate(action)
                }
            }
        }
    }

    /**
     * Toggles the start drawer held in the fragment's own binding.
     */
    class DrawerToggleListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaF
            )
            val drawerLayout = MainFragment.mViewDataBinding.drawerLayout
            // Open closes and closed opens, both on the START edge, so repeated taps alternate.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START) else drawerLayout.openDrawer(
                GravityCompat.START
            )
        }
    }

    /**
     * Opens the indices screen with the city's key and the Hour returned by getHourForCity.
     */
    class HourClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaD
            )
            val city = MainFragment.getCurrentCity()
            if (city != null) {

                // the value `hour` may be null in some situations
                val hour: Hour? = MainFragment.getHourForCity(city)
                if (hour == null) return

                val action =
                    ActionMainFragmentToIndicesFragment(
                        city.key, hour
                    )
                // Reached only when both the current city and its hour are non-null.
                NavigationUtils.getNavController(MainFragment).navigate(action)
            }
        }
    }

    /**
     * Opens the daily screen with the hours currently shown in the fragment's hourly chart.
     */
    class HourlyListClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaK
            )
            val hourly: List<Hour> =
                MainFragment.mViewDataBinding.mainContent.hourlyChart.hourList
            // An empty hour list ends the click after the ad request; the list is read again below
            // for the array that is passed on.
            if (!hourly.isEmpty()) {
                val hours =
                    MainFragment.mViewDataBinding.mainContent.hourlyChart.hourList.toTypedArray()
                // The time zone falls back to an empty string when there is no current city.
                val timeZone = MainFragment.getCurrentCity()?.timeZone ?: ""
                val action =
                    DailyFragmentAction(
                        0, timeZone, null, hours
                    )
                NavigationUtils.getNavController(MainFragment).navigate(action)
            }
        }
    }

    /**
     * Opens the radar screen at the current city's coordinates.
     */
    class LocationClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaG
            )
            val city = MainFragment.getCurrentCity()
            if (city != null) {
                val action =
                    ActionMainFragmentToRadarFragment(
                        city.lat.toFloat(),
                        city.lon.toFloat()
                    )
                NavigationUtils.getNavController(MainFragment).navigate(action)
            }
        }
    }

    /**
     * The only listener here that requests no ad; it passes the clicked view's tag string and the
     * activity to handleViewTag.
     */
    class TagClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            NavigationUtils.handleViewTag(arg0.getTag().toString(), MainFragment.getMainActivity())
            // Navigates to a fixed destination id on every click, whatever handleViewTag did with
            // the tag.
            NavigationUtils.getNavController(MainFragment).navigate(2131296322)
        }
    }

    companion object {
        // view id -> index in the mapped bindings
        @JvmField
        @Nullable
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Filled once when the class loads: 30 entries that map view ids to slots 23 through 52,
         * one of them through R.id.content.
         */
        init {
            sViewsWithIds.put(2131296517, 23)
            sViewsWithIds.put(R.id.content, 24)
            sViewsWithIds.put(2131296765, 25)
            sViewsWithIds.put(2131296369, 26)
            sViewsWithIds.put(2131296419, 27)
            sViewsWithIds.put(2131296366, 28)
            sViewsWithIds.put(2131296362, 29)
            sViewsWithIds.put(2131296848, 30)
            sViewsWithIds.put(2131296849, 31)
            sViewsWithIds.put(2131296510, 32)
            sViewsWithIds.put(2131296803, 33)
            sViewsWithIds.put(2131296508, 34)
            sViewsWithIds.put(2131296509, 35)
            sViewsWithIds.put(2131296608, 36)
            sViewsWithIds.put(2131296438, 37)
            sViewsWithIds.put(2131296437, 38)
            sViewsWithIds.put(2131296865, 39)
            sViewsWithIds.put(2131296764, 40)
            sViewsWithIds.put(2131296428, 41)
            sViewsWithIds.put(2131296560, 42)
            sViewsWithIds.put(2131296429, 43)
            sViewsWithIds.put(2131296610, 44)
            sViewsWithIds.put(2131296354, 45)
            sViewsWithIds.put(2131296822, 46)
            sViewsWithIds.put(2131296860, 47)
            sViewsWithIds.put(2131296355, 48)
            sViewsWithIds.put(2131296353, 49)
            sViewsWithIds.put(2131296536, 50)
            sViewsWithIds.put(2131296820, 51)
            sViewsWithIds.put(2131296824, 52)
        }
    }
}
