/*
 * Connects the drawer menu layout to a MainFragment with the same scheme as the main content
 * binding: mapped views are cast into MainMenuBinding fields, and bits 0x1 (new fragment) and 0x2
 * (full invalidate) in mDirtyFlags drive executeBindings. On a rebind, four cached listeners
 * receive the current fragment and are attached to four text views; a full invalidate also sets
 * sized menu icons. The listeners close the drawer and navigate, go to search when there are no
 * cities, or collapse and expand the city list while rotating the close icon.
 */
package weather.storm.radar.forecast.databinding

import android.animation.ObjectAnimator
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.forecast.nav.ActionMainFragmentToSearchFragment
import app.forecast.nav.NoopIntLambdaC
import app.forecast.nav.NoopIntLambdaE
import app.forecast.nav.NoopIntLambdaH
import app.forecast.nav.NoopIntLambdaI
import app.aqi.InterstitialAdManager
import app.util.NavigationUtils
import weather.storm.radar.forecast.userviews.MainFragment

class MainMenuBindingImpl : MainMenuBinding {
    /**
     * Cached listener instances that executeBindings creates once and then only repoints at the
     * newest fragment.
     */
    @JvmField
    @Nullable
    var shareClickListener: ShareClickListener? = null
    @JvmField
    @Nullable
    var citiesClickListener: CitiesClickListener? = null
    @JvmField
    @Nullable
    var expandToggleListener: ExpandToggleListener? = null
    @JvmField
    @Nullable
    var settingsClickListener: SettingsClickListener? = null
    /**
     * -1 sets every bit, so bindings count as pending until the first executeBindings clears them.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * mapBindings fills 18 slots, placing the views in sViewsWithIds at their given indices.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds)
    )

    /**
     * Slots are cast in the superclass's parameter order; slot 0 is the root ConstraintLayout.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 0,
        bindings.get(6) as LottieAnimationView?, bindings.get(15) as RecyclerView?,
        bindings.get(13) as ConstraintLayout?, bindings.get(5) as ImageView?, bindings.get(16) as ImageView?,
        bindings.get(14) as ImageView?, bindings.get(17) as View?, bindings.get(0) as ConstraintLayout?,
        bindings.get(12) as NestedScrollView?, bindings.get(1) as TextView?, bindings.get(9) as TextView?,
        bindings.get(10) as TextView?, bindings.get(2) as TextView?, bindings.get(3) as TextView?,
        bindings.get(4) as TextView?, bindings.get(7) as TextView?, bindings.get(8) as TextView?,
        bindings.get(11) as TextView?
    ) {
        // Only the five bound views, the menu layout and the four clickable texts, have their tags
        // reset.
        this.menuLayout.setTag(null)
        this.titleText.setTag(null)
        this.itemTwoText.setTag(null)
        this.itemThreeText.setTag(null)
        this.itemFourText.setTag(null)
        setRootTag(root)
        // Schedules the first pass with flag 0x2, which sets both the listeners and the icons.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Assigning 0x2 drops a pending 0x1, yet 0x2 still passes the 0x3 mask, so listeners are
     * rebound as well.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    /**
     * No observed fields are registered, so this never requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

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
        // ORing keeps a pending 0x2 so that the icon pass still runs.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and clearing under the lock keeps flags set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val mainFragment: MainFragment? = this.mMainFragment
        var citiesListener: CitiesClickListener? = null
        var expandListener: ExpandToggleListener? = null
        var settingsListener: SettingsClickListener? = null
        var shareListener: ShareClickListener? = null
        // Example: flags 0x1 with a fragment fills all four listeners; with a null fragment they
        // stay null and the block at 641 removes the click handlers.
        val hasFragment = (dirtyFlags and 0x3L) != 0L && mainFragment != null
        if (hasFragment) {
            shareListener = shareClickListener

            if (shareListener == null) {
                shareListener = ShareClickListener()
                shareClickListener = shareListener
            }
            shareListener.value = mainFragment
            citiesListener = citiesClickListener

            if (citiesListener == null) {
                citiesListener =
                    CitiesClickListener()
                citiesClickListener = citiesListener
            }
            citiesListener.value = mainFragment
            expandListener = expandToggleListener

            if (expandListener == null) {
                expandListener =
                    ExpandToggleListener()
                expandToggleListener = expandListener
            }
            expandListener.value = mainFragment
            settingsListener = settingsClickListener

            if (settingsListener == null) {
                settingsListener =
                    SettingsClickListener()
                settingsClickListener = settingsListener
            }
            settingsListener.value = mainFragment
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this.titleText.setOnClickListener(citiesListener)
            this.itemTwoText.setOnClickListener(expandListener)
            this.itemThreeText.setOnClickListener(settingsListener)
            this.itemFourText.setOnClickListener(shareListener)
        }
        // Runs only on a full invalidate; itemTwoText, the expand toggle, gets no icon here.
        if ((dirtyFlags and 0x2L) != 0L) {
            NavigationUtils.setMenuIconWithSize(
                this.titleText,
                AppCompatResources.getDrawable(this.titleText.getContext(), 2131230996),
                this.titleText.getResources().getDimension(2131165375)
            )
            NavigationUtils.setMenuIconWithSize(
                this.itemThreeText,
                AppCompatResources.getDrawable(this.itemThreeText.getContext(), 2131230999),
                this.itemThreeText.getResources().getDimension(2131165375)
            )
            NavigationUtils.setMenuIconWithSize(
                this.itemFourText,
                AppCompatResources.getDrawable(this.itemFourText.getContext(), 2131231000),
                this.itemFourText.getResources().getDimension(2131165375)
            )
        }
    }

    /**
     * Acts only while the start drawer is open; with it closed, the click does nothing beyond the
     * ad request.
     */
    class SettingsClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaH
            )
            val drawerLayout = MainFragment.mViewDataBinding.drawerLayout
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                // Closes the drawer without animation before navigating to the fixed destination
                // id.
                drawerLayout.closeDrawer(GravityCompat.START, false)
                NavigationUtils.getNavController(MainFragment).navigate(2131296331)
            }
        }
    }

    /**
     * Same pattern as SettingsClickListener, with a different destination: it does nothing beyond
     * the ad request when the drawer is already closed.
     */
    class ShareClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaI
            )
            val drawerLayout = MainFragment.mViewDataBinding.drawerLayout
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START, false)
                NavigationUtils.getNavController(MainFragment).navigate(2131296333)
            }
        }
    }

    /**
     * Flips menuCollapsed and updates the icon and the menu to the new state.
     */
    class ExpandToggleListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            InterstitialAdManager.loadAd(
                MainFragment.getMainActivity(),
                false,
                NoopIntLambdaE
            )
            // update status
            MainFragment.menuCollapsed = !MainFragment.menuCollapsed
            // update icon
            val closeIcon: ImageView = MainFragment.mViewDataBinding.mainMenu.closeIcon
            // The icon rotates 180 to 0 degrees when menuCollapsed becomes true and 0 to 180 when
            // it becomes false, over 200 ms.
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                closeIcon, "rotation",
                if (MainFragment.menuCollapsed) 180f else 0f,
                if (MainFragment.menuCollapsed) 0f else 180f
            )
            animator.duration = 200
            animator.start()
            // update the "more" entry and the number of shown items
            if (MainFragment.menuCollapsed) {
                val text = String.format(
                    MainFragment.getString(2131886226),
                    MainFragment.viewModel.cityList.size - 3
                )
                MainFragment.updateMoreMenu(text, 3)
            } else {
                val text = MainFragment.getString(2131886225)
                MainFragment.updateMoreMenu(text, MainFragment.viewModel.cityList.size)
            }
        }
    }

    /**
     * What it does depends on whether the view model has any cities.
     */
    class CitiesClickListener : View.OnClickListener {
        @JvmField
        @Nullable
        var value: MainFragment? = null

        override fun onClick(arg0: View) {
            val MainFragment: MainFragment = value!!
            // With cities, it requests an ad and, only when the drawer is open, closes it without
            // animation and navigates to a fixed destination.
            if (MainFragment.viewModel.cityList.size > 0) {
                InterstitialAdManager.loadAd(
                    MainFragment.getMainActivity(),
                    false,
                    NoopIntLambdaC
                )
                val drawerLayout = MainFragment.mViewDataBinding.drawerLayout
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START, false)
                    NavigationUtils.getNavController(MainFragment).navigate(2131296324)
                }
            } else {
                // With an empty city list it goes straight to the search screen with true, without
                // an ad request and without checking the drawer.
                val action = ActionMainFragmentToSearchFragment(true)
                NavigationUtils.getNavController(MainFragment).navigate(action)
            }
        }
    }

    companion object {
        // view id -> index in the mapped bindings
        @JvmField
        @Nullable
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Filled once when the class loads: 13 entries that map view ids to slots 5 through 17.
         */
        init {
            sViewsWithIds.put(2131296528, 5)
            sViewsWithIds.put(2131296367, 6)
            sViewsWithIds.put(2131296892, 7)
            sViewsWithIds.put(2131296918, 8)
            sViewsWithIds.put(2131296833, 9)
            sViewsWithIds.put(2131296835, 10)
            sViewsWithIds.put(2131296919, 11)
            sViewsWithIds.put(2131296661, 12)
            sViewsWithIds.put(2131296412, 13)
            sViewsWithIds.put(2131296534, 14)
            sViewsWithIds.put(2131296411, 15)
            sViewsWithIds.put(2131296533, 16)
            sViewsWithIds.put(2131296565, 17)
        }
    }
}
