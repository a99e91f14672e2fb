/*
 * Checks that home shows a saved city's name, current temperature and condition from the server,
 * and that choosing another city in the drawer switches all three. The top-level saveCities and
 * launchHome helpers are shared with other tests. One writes cities straight through the DAO, and
 * the other returns the home fragment of a newly built MainActivity.
 */
package weather.storm.radar.forecast

import androidx.navigation.fragment.NavHostFragment
import app.aqi.AppServices
import app.aqi.WeatherFormat
import app.dao.CityDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.MainFragment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val server = WeatherServerRule()

    @Test
    fun showsTheFirstSavedCityThenTheOneChosenInTheDrawer() {
        // The createDate values are 1 and 2. Home is expected to show the first one, Singapore.
        saveCities(City("100011", "Singapore", "Singapore", 1, timeZone = "Asia/Singapore"),
            City("100006", "Moscow", "Moscow", 2, timeZone = "Europe/Moscow"))
        val home = launchHome()
        // Waits until the server's hours for that city have been stored in the view model.
        server.settle(60) { "100011" in home.viewModel.hoursByKey }
        assertShows(home, "Singapore", "100011")

        // Drawer menu item 1 is the second saved city, Moscow.
        home.binding.mainMenu.menuList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        server.settle(60) { "100006" in home.viewModel.hoursByKey }
        assertShows(home, "Moscow", "100006")
    }

    private fun assertShows(home: MainFragment, name: String, key: String) {
        // getValue throws if the key was never loaded. The first hour is what the header shows.
        val hour = home.viewModel.hoursByKey.getValue(key)[0]
        with(home.binding.mainContent) {
            assertEquals(name, cityText.text)
            assertEquals(WeatherFormat.formatTemperature(hour.temperature?.value), currentTempText.text)
            assertEquals(hour.iconPhrase, conditionText.text)
        }
    }
}

/**
 * Inserts through the DAO's insertion adapter on a separate thread and joins it, so the rows are
 * stored before the function returns.
 */
fun saveCities(vararg cities: City) = thread {
    val dao = AppServices.getDatabase().getAppDao() as CityDaoImpl
    cities.forEach { dao.insertionAdapter.insert(it) }
}.join()


fun launchHome(): MainFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
    // The cast throws if the nav host's primary fragment is not MainFragment.
    return host.childFragmentManager.primaryNavigationFragment as MainFragment
}
