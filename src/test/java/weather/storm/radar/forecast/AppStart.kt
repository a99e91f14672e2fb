/*
 * Runs the whole app against an in-process weather server and reports what the screen ends up
 * showing. Each step must come in order: the server and base URL first, then the optional location
 * fix, then the activity, a settle loop, and the printed report and PNG. Both the report and the
 * picture read the same window decor view, and the server is stopped last.
 */
package weather.storm.radar.forecast

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.aqi.AppServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import weather.storm.radar.forecast.userviews.MainActivity
import weatherserver.WeatherServer
import java.io.File
import java.time.Duration

/**
 * Starts the app with Robolectric as its host (README: "Start the app"): the stand-in weather
 * server runs in-process and the app is pointed at it; with -Dlocation=LAT,LON the device reports
 * that fix. MainActivity is launched and left to settle, then the screen is printed and a picture
 * of the window is written to target/app-start.png. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        val server = WeatherServer.start(0)
        // This is set before MainActivity is built, so requests made during setup already go to
        // this server.
        AppServices.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val app = RuntimeEnvironment.getApplication()
        // The value is split on commas and destructured, so it needs at least two parts and
        // ignores any beyond the second. Without the property, the app gets neither the
        // permissions nor a last known fix.
        System.getProperty("location")?.split(",")?.let { (lat, lon) ->
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat.toDouble(); longitude = lon.toDouble() }
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // settleSeconds defaults to 8, giving 16 rounds. Together they make 4 seconds of real
        // sleep, which gives background threads time to finish, and 8 seconds of main-looper time.
        repeat(Integer.getInteger("settleSeconds", 8) * 2) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        val destination = activity.navController.currentDestination
        println("== screen ==")
        // The !! throws if navigation has no current destination. The entry name is the id's
        // resource name, not its number.
        println("destination: ${destination?.label} (${activity.resources.getResourceEntryName(destination!!.id)})")
        println("toolbar title: ${activity.mViewDataBinding.toolbar.title}")
        println("texts: " + visibleTexts(activity.window.decorView).joinToString(" | "))
        // This prints only when the app has asked for a permission.
        shadowOf(activity).lastRequestedPermission?.let { println("permission request: " + it.requestedPermissions.joinToString()) }
        // The latest dialog may already have been dismissed, so only a showing one is printed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("dialog: " + visibleTexts(it).joinToString(" | "))
        }

        val root = activity.window.decorView
        // The decor view was laid out during setup. createBitmap rejects a zero width or height.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The relative path resolves against the test JVM's working directory.
        val file = File("target/app-start.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${file.absolutePath}")
        server.stop(0)
    }

    /**
     * Walks the tree depth first and drops every subtree that isn't shown. Blank texts are
     * skipped, and newlines become spaces so each text stays one segment in the joined line.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace('\n', ' '))
        else -> emptyList()
    }
}
