/*
 * Opens the indices screen for one city with an hour from ForecastRefreshTask. It compares the
 * screen with the indices FetchIndices returns for that city. The list holds the first eight
 * indices plus a "more" entry. Tapping an index opens a dialog with its details, and tapping
 * "more" moves to the details screen listing every index.
 */
package weather.storm.radar.forecast

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.aqi.WeatherFormat.formatTemperature
import app.forecast.nav.ActionMainFragmentToIndicesFragment
import app.weather.task.FetchIndices
import app.weather.task.ForecastRefreshTask
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import weather.storm.radar.forecast.bean.Indices
import weather.storm.radar.forecast.userviews.MainActivity

@RunWith(RobolectricTestRunner::class)
class IndicesFragmentTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun showsTheCityIndicesAndMoreOpensAllOfThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val hour = runBlocking { ForecastRefreshTask("100001").run() }.first()
        val all = runBlocking { FetchIndices("100001").fetch() }
        activity.navController.navigate(ActionMainFragmentToIndicesFragment("100001", hour))
        rule.settle(2)
        assertEquals(formatTemperature(hour.temperature?.value), activity.findViewById<TextView>(R.id.tv_temperature)!!.text.toString())
        val row = activity.findViewById<RecyclerView>(R.id.indices_list)!!
        // Reads the adapter's data rather than the views, so rows that are not laid out are still
        // compared.
        fun shown(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as Indices }
        // That makes nine entries: the first eight categories, then the "more" label.
        assertEquals(all.take(8).map { it.category } + activity.getString(R.string.more), shown(row).map { it.category })

        row.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        // The dialog shows the first index's name, category and description in that order.
        assertEquals(listOf(all[0].name, all[0].category, all[0].description),
            listOf(R.id.title_text, R.id.detail_note, R.id.detail_label).map { dialog.findViewById<TextView>(it)!!.text.toString() })
        dialog.dismiss()

        // Position 8 is the "more" entry, which is scrolled into view before it can be clicked.
        row.scrollToPosition(8)
        rule.settle(1)
        row.layoutManager!!.findViewByPosition(8)!!.performClick()
        rule.settle(1)
        assertEquals(R.id.indicesDetailsFragment, activity.navController.currentDestination?.id)
        assertEquals(all.map { it.name }, shown(activity.findViewById(R.id.recycler_view)!!).map { it.name })
    }
}
