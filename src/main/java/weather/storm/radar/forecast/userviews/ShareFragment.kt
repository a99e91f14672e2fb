/*
 * Fills a share screen with the selected city's current hour, today's range and air quality from
 * the activity-wide WeatherViewModel, then renders the content layout to a bitmap and offers it to
 * other apps. initViews takes the city at selectedIndex and looks up its hourly, AQI and daily
 * data by the city's key. Each block is skipped when its map has no entry for that key. After
 * layout, the view is drawn into a bitmap and handed to QuickShot.SaveTask. The result comes back
 * through the ResultListener methods here, where a saved path becomes an ACTION_SEND image intent.
 */
package weather.storm.radar.forecast.userviews

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.aqi.WeatherFormat
import app.aqi.buildAqiBean
import app.aqi.isMetric
import app.aqi.toAqiItems
import core.app.common.shared.util.screenshot.PixelCopyFinishedListener
import core.app.common.shared.util.screenshot.PixelCopyHelper
import core.app.common.shared.util.screenshot.QuickShot
import core.app.common.shared.util.screenshot.SurfaceBitmapCallback
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import core.util.display.ScreenUtils
import core.util.display.DimenUtils
import plugin.android.feature.ui.view.ext.setLabelValue
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.AqiAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.databinding.FragmentShareBinding
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

class ShareFragment : BaseFragment<FragmentShareBinding>(), QuickShot.ResultListener {


    /**
     * Built on first use because it needs mainActivity for the colour. Each item gets a sixth of
     * the screen width less 34 dp, so six fit across: at 1080 px wide and 3x density, 34 dp is 102
     * px, and each item is (1080 - 102) / 6 = 163 px.
     */
    private val adapter by lazy {
        AqiAdapter().apply {
            textColor =
                ContextCompat.getColor(mainActivity, R.color.colorAlpha)
            itemWidth = ((ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(34f)) / 6)
        }
    }
    /**
     * Scoped to the activity, so this fragment reads the same instance as other fragments of that
     * activity.
     */
    private val viewModel: WeatherViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_share

    override fun initViews() {
        mViewDataBinding.shareList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@ShareFragment.adapter
        }
        // selectedIndex must be a valid index into cityList or this throws.
        val city = viewModel.cityList[viewModel.selectedIndex]

        mViewDataBinding.tvCity.text = city.localizedName


        // Only the first hourly entry is used, and list[0] expects a non-empty list. A null first
        // entry skips the hourly block.
        viewModel.hoursByKey[city.key]?.let { list ->
            list[0]?.let { hour ->

                mViewDataBinding.tvTemperature.text = StringBuilder().apply {
                    // Metric mode converts from Fahrenheit with C = 5/9 * (F - 32), keeping at
                    // most one decimal with US digits, so 68.0 gives "20" and 70 gives "21.1". A
                    // missing value counts as 0 °F. Otherwise the value is shown as received.
                    if (isMetric()) {
                        append(
                            NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }
                                .format(5.0 / 9.0 * ((hour.temperature?.value ?: 0.0) - 32))
                        )

                    } else {
                        append(hour.temperature?.value?.toString())
                    }

                    append('°')
                }.toString()

                mViewDataBinding.tvWeather.text = hour.iconPhrase
                // The icon number picks both the image folder and the JSON file, so icon 7 loads
                // small/w7/7.json with images from small/w7/images. The folder is set first so the
                // images can be found when the animation loads.
                mViewDataBinding.animationView.imageAssetsFolder =
                    "small/w${hour.weatherIcon}/images"
                mViewDataBinding.animationView.setAnimation(
                    "small/w${hour.weatherIcon}/${hour.weatherIcon}.json"
                )
                mViewDataBinding.animationView.playAnimation()

                mViewDataBinding.tvWindSpeedValue.text = WeatherFormat.formatWindSpeed(hour.wind?.speed?.value)

                mViewDataBinding.tvRainProbabilityValue.text =
                    getString(R.string.humidity_op).format(hour.rainProbability)
                mViewDataBinding.tvDewPointValue.text = WeatherFormat.formatTemperature(hour.dewPoint?.value)

                mViewDataBinding.tvUvIndexValue.text = String.format(
                    "%s %s",
                    hour.uvIndex.toString(), hour.uvIndexText
                )

            }


        }
        // The AQI value picks the level label from aqiLevels at the index buildAqiBean derives.
        // The per-pollutant readings in iaqi fill the horizontal list.
        viewModel.aqiByKey[city.key]?.let { data ->

            val aqiBean = buildAqiBean(mainActivity, data.aqi)
            mViewDataBinding.tvAir.setLabelValue(
                viewModel.aqiLevels[aqiBean.index], data.aqi.toString()
            )


            mViewDataBinding.tvAqi.text = aqiBean.pollution
            adapter.setList(data.iaqi.toAqiItems())
        }

        viewModel.dayByKey[city.key]?.dailyForecasts?.let {
            // Only the first daily forecast supplies the min and max. Both use the same
            // Fahrenheit-to-Celsius conversion as the current temperature, so a minimum of 50
            // shows as "10°".
            it[0]?.let { daily ->

                val min = if (isMetric()) {
                    StringBuilder().apply {

                        append(
                            NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }
                                .format(5.0 / 9.0 * ((daily.temperature?.minimum?.value ?: 0.0) - 32))
                        )
                        append('°')
                    }.toString()
                } else {
                    StringBuilder().apply {

                        append(daily.temperature?.minimum?.value)
                        append('°')
                    }.toString()
                }
                val max = if (isMetric()) {
                    StringBuilder().apply {


                        append(
                            NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 1 }
                                .format(5.0 / 9.0 * ((daily.temperature?.maximum?.value ?: 0.0) - 32))
                        )
                        append('°')
                    }.toString()
                } else {
                    StringBuilder().apply {


                        append(daily.temperature?.maximum?.value)
                        append('°')
                    }.toString()
                }

                mViewDataBinding.tvTemperatureMin.text = min
                mViewDataBinding.tvTemperatureMax.text = max


            }
        }

        // Capture the content layout as an image; the result arrives in onSaveSuccess / onSaveFailed
        mViewDataBinding.contentLayout.post {
            // Posting defers the capture until after layout, so the width and height are no longer
            // zero when the bitmap is created.
            val layout = mViewDataBinding.contentLayout
            val quickShot = QuickShot(layout)
            quickShot.listener = this@ShareFragment
            Objects.requireNonNull(
                quickShot.listener,
                "QuickShot.setResultListener() was provided with a null object reference"
            )
            val target = quickShot.view
            if (target is SurfaceView) {
                // A SurfaceView can only be read back through PixelCopy on a background thread
                val callback = SurfaceBitmapCallback(quickShot)
                // PixelCopy writes into a bitmap sized to the view, and its completion is
                // delivered on the HandlerThread's looper rather than the main thread.
                val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
                val thread = HandlerThread(PixelCopyHelper::class.java.simpleName)
                thread.start()
                // PixelCopy exists from API 24 (N). Below that, the failure goes straight to the
                // listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PixelCopy.request(
                        target,
                        bitmap,
                        PixelCopyFinishedListener(callback, bitmap, thread),
                        Handler(thread.looper)
                    )
                } else {
                    callback.quickShot.listener.onSaveFailed(
                        null,
                        "Saving an image of a SurfaceView is only supported for API 24 and above"
                    )
                }
            } else {
                val context = quickShot.context
                Objects.requireNonNull(context, "Attempt to save the picture failed: View or Context was null")
                // A bitmap already held by quickShot is reused; otherwise one is drawn from the
                // view.
                var bitmap = quickShot.bitmap
                if (bitmap == null) {
                    if (target is TextureView) {
                        // A TextureView's current frame is copied through its bitmap property,
                        // then the view is drawn over it. setBitmap(null) detaches the canvas once
                        // drawing ends.
                        quickShot.bitmap = target.bitmap
                        val canvas = Canvas(quickShot.bitmap!!)
                        target.draw(canvas)
                        canvas.setBitmap(null)
                        bitmap = quickShot.bitmap
                    } else {
                        // Any other view is drawn into a new ARGB_8888 bitmap of its own size.
                        quickShot.bitmap =
                            Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(quickShot.bitmap!!)
                        target.draw(canvas)
                        canvas.setBitmap(null)
                        bitmap = quickShot.bitmap
                    }
                }
                // SaveTask gets the bitmap, quickShot's filename with a .jpg extension and the
                // listener, which is this fragment.
                QuickShot.SaveTask(
                    context, bitmap, false, null, quickShot.filename, ".jpg", 100, quickShot.listener
                ).execute()
            }

        }
    }

    override fun onSaveSuccess(path: String) {
        val uri = Uri.parse(path)
        val intent = try {
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, "Share")
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/*"
            }
        } catch (e: Exception) {
            null
        }
        startActivity(intent)
    }

    override fun onSaveFailed(path: String?, errorMsg: String?) {

    }
}
