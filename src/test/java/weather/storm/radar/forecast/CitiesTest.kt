/*
 * Tests the saved-cities screen against the city table. openCities builds MainActivity, inserts
 * the given cities with rising createDate values and opens the screen from the drawer. It stores
 * the activity in a field that current() and the toolbar calls rely on. savedKeys reads the table
 * in createDate order, so each test can check that deletes, drags and additions from search were
 * stored, not only shown.
 */
package weather.storm.radar.forecast

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.aqi.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.userviews.CitiesFragment
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.MainFragment
import weather.storm.radar.forecast.userviews.SearchFragment

@RunWith(RobolectricTestRunner::class)
class CitiesTest {
    @get:Rule
    val rule = WeatherServerRule()

    private lateinit var activity: MainActivity

    /**
     * Returns the nav host's primary navigation fragment, which is the screen on show. The !!
     * throws if there is none.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * List(c.count) advances the cursor once per element and reads the key column, giving keys
     * from oldest to newest.
     */
    private fun savedKeys() = AppServices.getDatabase().openHelper.readableDatabase
        .query("SELECT `key` FROM city ORDER BY createDate").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /** Starts home with the given server cities saved (oldest first) and opens the cities screen from the drawer. */
    private fun openCities(vararg cities: Pair<String, String>): CitiesFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = current() as MainFragment
        // createDate is i + 1, so the argument order is the stored order, oldest first.
        cities.forEachIndexed { i, (key, name) -> home.viewModel.insertCity(City(key, name, name, i + 1L)) }
        rule.settle(4)
        // false opens the drawer without animation, so the menu title can be clicked at once.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        home.binding.mainMenu.titleText.performClick()
        rule.settle()
        return current() as CitiesFragment
    }

    /**
     * Adapter position 0 is skipped. With London, Paris, Berlin and Cairo saved, row(f, 0) is
     * Paris, which the delete and tap tests below rely on.
     */
    private fun row(f: CitiesFragment, position: Int) =
        f.binding.citiesList.findViewHolderForAdapterPosition(position + 1)!!.itemView

    @Test
    fun deletingOneCityAndMovingAnotherPersistInTheDatabaseAndTheList() {
        val f = openCities("100003" to "London", "100004" to "Paris", "100005" to "Berlin", "100008" to "Cairo")
        row(f, 0).findViewById<View>(R.id.locationDel)!!.performClick()
        rule.settle()
        assertEquals(listOf("100003", "100005", "100008"), savedKeys())

        // drag Berlin by its handle below Cairo
        val list = f.binding.citiesList
        // After the delete, row 0 is Berlin.
        val from = row(f, 0)
        val handle = from.findViewById<View>(R.id.drag_icon)!!
        val x = handle.left + 5f
        var y = from.top + from.height / 2f
        val t = SystemClock.uptimeMillis()
        // The down event gives the list a touch point on the handle before the long click, so the
        // moves that follow carry on from it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        handle.performLongClick()
        // Four half-row steps move the finger two row heights down from Berlin's centre, past
        // Cairo.
        repeat(4) {
            y += from.height / 2f
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + it + 1, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, x, y, 0))
        rule.settle()
        assertEquals(listOf("100003", "100008", "100005"), savedKeys())
        // The stored order and the first two rows both put Cairo before Berlin.
        assertEquals(listOf("Cairo", "Berlin"), (0..1).map { row(f, it).findViewById<TextView>(R.id.cityName)!!.text.toString() })
    }

    @Test
    fun tappingACityShowsItOnHome() {
        val f = openCities("100003" to "London", "100004" to "Paris")
        row(f, 0).findViewById<View>(R.id.locationLay)!!.performClick()
        rule.settle()
        assertEquals("Paris", (current() as MainFragment).binding.mainContent.cityText.text.toString())
    }

    @Test
    fun searchingANameListsThatCityAndPickingItAddsItUpToNine() {
        // These are eight cities with keys 100001 to 100009, skipping 100004. The search result
        // can then add as the ninth, which is the limit.
        openCities(*(listOf(1, 2, 3, 5, 6, 7, 8, 9).map { "10000$it" to "City $it" }.toTypedArray()))
        activity.mViewDataBinding.toolbar.menu.performIdentifierAction(R.id.add, 0)
        rule.settle()
        val search = current() as SearchFragment
        assertTrue(search.requireView().findViewById<RecyclerView>(R.id.search_history_recycler_view)!!.adapter!!.itemCount > 0)
        search.binding.searchInput.setText("nowhere")
        rule.settle()
        assertEquals(View.VISIBLE, search.binding.emptyText.visibility)
        search.binding.searchIcon.performClick()
        // The search icon clears the query text.
        assertEquals("", search.binding.searchInput.text.toString())

        search.binding.searchInput.setText("Paris")
        rule.settle()
        val result = search.requireView().findViewById<RecyclerView>(R.id.search_result_recycler_view)!!.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("Paris, Ile-de-France (France)", result.text.toString())
        result.performClick()
        rule.settle()
        assertEquals(9, savedKeys().size)
        val cities = current() as CitiesFragment
        // Scrolling to adapter position 8 brings row(cities, 7) into view. That is the newest
        // city.
        cities.binding.citiesList.scrollToPosition(8)
        rule.settle(1)
        assertEquals("Paris", row(cities, 7).findViewById<TextView>(R.id.cityName)!!.text.toString())
        // A further add at nine saved cities only raises a toast and stays on the cities screen.
        activity.mViewDataBinding.toolbar.menu.performIdentifierAction(R.id.add, 0)
        assertEquals(activity.getString(R.string.max_cities_limit), ShadowToast.getTextOfLatestToast())
        assertTrue(current() is CitiesFragment)
    }
}
