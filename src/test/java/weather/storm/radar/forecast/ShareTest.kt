package weather.storm.radar.forecast

import android.content.Intent
import android.net.Uri
import androidx.core.view.GravityCompat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.userviews.MainFragment
import weather.storm.radar.forecast.userviews.ShareFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule
    val rule = WeatherServerRule()

    @Test
    fun sharingALoadedCityWritesAJpegOfTheCardAndSendsIt() {
        val activity = launchLocatedHome(rule)
        val home = activity.shownFragment as MainFragment
        // The name is read on home first, because the share screen must show the same text.
        val city = home.binding.mainContent.cityText.text
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        home.binding.mainMenu.itemFourText.performClick()
        rule.settle(2)

        assertEquals(city, (activity.shownFragment as ShareFragment).binding.tvCity.text)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/*", sent.type)
        // The Uri's path is opened as a path on disk, so this works only for a Uri whose path is
        // the file itself.
        val picture = File(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!)
        // A JPEG file starts with the start-of-image marker FF D8.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), picture.readBytes().copyOf(2))
    }
}
