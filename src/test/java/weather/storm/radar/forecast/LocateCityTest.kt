/*
 * Tests what locating the device does to the saved cities, and what happens when locating is
 * impossible or refused. Each test works from a different starting point set up before launchHome:
 * saved cities plus a location, permissions with no fix, or no permission at all.
 */
package weather.storm.radar.forecast

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.PermissionDialog

@RunWith(RobolectricTestRunner::class)
class LocateCityTest {
    @get:Rule
    val server = WeatherServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLocatedCityReplacesTheOlderOneFirstAndGoesToTheNotification() {
        // Paris is saved with createDate -1 and Tokyo with 5. After locating, London (100003) must
        // take Paris's place, and Tokyo must follow it.
        saveCities(City("100004", "Paris", "Paris", -1, timeZone = "Europe/Paris"),
            City("100013", "Tokyo", "Tokyo", 5, timeZone = "Asia/Tokyo"))
        server.locate()
        val home = launchHome()
        // Waits for the notification city, which is set once the located city is handled.
        server.settle(60) { NotificationCity.key == "100003" }

        assertEquals(listOf("100003", "100013"), home.viewModel.cityList.map { it.key })
        assertEquals("London", home.binding.mainContent.cityText.text)
        assertEquals("100003", NotificationCity.key)
    }

    @Test
    fun withNoLocationAndNoCityTheLocateFailedDialogShows() {
        // The permissions are granted but no fix is set, and no city is saved.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        launchHome()
        server.settle(4)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.locate_failed_message), dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun aRefusedPermissionOpensThePermissionDialog() {
        // No permissions are granted here, so home asks for them when it launches.
        val home = launchHome()
        val request = shadowOf(home.mainActivity).lastRequestedPermission
        // There is one denial for each of the two permissions requested.
        home.mainActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        server.settle(1)

        // It may not ask again (no rationale), so the dialog is told "always deny": its button reads OK.
        val dialog = home.parentFragmentManager.fragments.last() as PermissionDialog
        assertEquals(app.getString(R.string.ok), dialog.binding.mbOk.text)
    }
}
