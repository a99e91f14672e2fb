/*
 * Shows the weather details for one hour and a horizontal strip of weather indices for a location;
 * both the location key and the hour arrive as navigation arguments. initViews fills the header
 * and a twelve-row details list straight from the hour. onLoadData registers an observer on the
 * view model's indices LiveData first, then starts a fetch that targets the same LiveData. The
 * observer keeps only indices that have a drawable, shows at most eight of them plus a trailing
 * "more" entry, and tapping an index opens DetailsDialog.
 */
package weather.storm.radar.forecast.userviews

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.aqi.WeatherFormat
import app.forecast.nav.IndicesItemClickListener
import app.weather.task.FetchIndices
import app.common.ui.ext.toast
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.DailyAdapter
import weather.storm.radar.forecast.adapter.IndicesAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.Daily
import weather.storm.radar.forecast.bean.Indices
import weather.storm.radar.forecast.databinding.DialogIndexDetailsBinding
import weather.storm.radar.forecast.databinding.FragmentIndicesBinding
import weather.storm.radar.forecast.viewmodels.IndicesViewModel

class IndicesFragment : BaseFragment<FragmentIndicesBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_indices
    private val viewModel by viewModels<IndicesViewModel>()
    private val navArgs by navArgs<IndicesFragmentArgs>()
    /**
     * Both lazies read the navigation arguments only on first access, so nothing touches the
     * arguments before the fragment needs them.
     */
    private val locationKeyLazy = lazy { navArgs.locationKey }
    private val hourLazy = lazy {
        navArgs.hour
    }
    private val indicesAdapterLazy = lazy {
        IndicesAdapter().apply {
            // Every tap goes to IndicesItemClickListener first; the dialog afterwards opens only
            // for items whose end flag is false.
            setOnItemClickListener { adapter, view, position ->
                IndicesItemClickListener(this, this@IndicesFragment).onItemClick(adapter, view, position)
                if (!(getItem(position) as Indices).end) DetailsDialog(getItem(position) as Indices, mainActivity).show()
            }
        }

    }
    /**
     * Stays null until the first state-0 result arrives, and it keeps the whole filtered list, not
     * just the eight items shown.
     */
    var filteredIndices: List<Indices>? = null
    override fun onLoadData() {
        viewModel.indicesLiveData.observe(this, Observer { state ->
            when (state.state) {
                // State 0 with non-null data rebuilds the list, and state 1 shows the message as a
                // toast; any other state is ignored.
                0 -> state.data?.let { data ->
                    // keep only indices that have a matching drawable; id -3 uses the default icon
                    filteredIndices = data.mapNotNull { indices ->
                        indices.resId = resources.getIdentifier(
                            "indices${indices.id.takeIf { it != -3 } ?: DEFAULT_INDEX_ID}",
                            "drawable",
                            mainActivity.packageName
                        )
                        // getIdentifier returns 0 when no drawable has that name, so id 5 with no
                        // "indices5" drawable is dropped, while id -3 looks up "indices0".
                        indices.takeIf { it.resId != 0 }
                    }
                    // For example, 12 surviving indices give 8 items plus the "more" entry, so the
                    // strip never has more than nine items.
                    indicesAdapterLazy.value.setList(filteredIndices?.take(8)
                        ?.plus(
                            Indices(
                                "",
                                0,
                                getString(R.string.more),
                                R.drawable.more,
                                true
                            )
                        ))
                }
                1 -> state.message.toast()
            }
        })
        // The observer is registered before the request starts, so the fetch result posted to
        // indicesLiveData reaches it.
        viewModel.launchRequest(
            { FetchIndices(locationKeyLazy.value).fetch() },
            viewModel.indicesLiveData
        )

    }

    override fun initViews() {
        mViewDataBinding.indicesList.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = indicesAdapterLazy.value
        }
        val hour = hourLazy.value
        mViewDataBinding.tvTemperature.text =
            WeatherFormat.formatTemperature(
                hour.temperature?.value
            )
        mViewDataBinding.tvWeather.text = hour.iconPhrase
        // With rainProbability 40 this gives the precipitation label, then two spaces, then "40%",
        // because the format's space and the prefixed " " both appear.
        mViewDataBinding.tvRainProbability.text = String.format("%s %s", getString(R.string.precipitation), " " + hour.rainProbability + "%")
        mViewDataBinding.iconView.apply {
            // For weatherIcon 7, images load from "small/w7/images" and the animation from
            // "small/w7/7.json". The folder is set before the animation so the images it
            // references can be found.
            setImageAssetsFolder("small/w" + hour.weatherIcon + "/images")
            setAnimation("small/w" + hour.weatherIcon + "/" + hour.weatherIcon + ".json")
            playAnimation()
        }
        //details
        mViewDataBinding.detailsList.apply {
            // With nested scrolling off, the details list does not scroll on its own, and scroll
            // gestures go to the surrounding layout.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity)
            // Each row is built from the same hour. A null nullable field appears as the text
            // "null" in the templates, for example "null null" for a missing visibility.
            adapter = DailyAdapter().apply {
                setList(
                    mutableListOf<Daily>(
                        Daily(
                            R.drawable.apparent,
                            getString(R.string.real_feel_temp),
                            WeatherFormat.formatTemperature(
                                hour.realFeelTemperature?.value
                            )
                        ),
                        Daily(
                            R.drawable.dew_point,
                            getString(R.string.dew_point),
                            WeatherFormat.formatTemperature(
                                hour.dewPoint?.value
                            )
                        ),
                        Daily(
                            R.drawable.humidity,
                            getString(R.string.humidity),
                            "${hour.relativeHumidity}%"
                        ),
                        Daily(
                            R.drawable.indoor_humidity,
                            getString(R.string.indoor_humidity),
                            "${hour.indoorRelativeHumidity}%"
                        ),
                        Daily(
                            R.drawable.wind, getString(R.string.wind_speed), WeatherFormat.formatWindSpeed(
                                hour.wind?.speed?.value
                            )
                        ),
                        Daily(
                            R.drawable.wind_degree, getString(R.string.wind_degrees),
                            "${hour.wind?.direction?.degrees}°${hour.wind?.direction?.localized}"
                        ),
                        Daily(
                            R.drawable.wind_gust,
                            getString(R.string.wind_gust),
                            WeatherFormat.formatWindSpeed(hour.windGust?.speed?.value)
                        ),
                        Daily(
                            R.drawable.uv_index,
                            getString(R.string.ultraviolet),
                            "${hour.uvIndex} ${hour.uvIndexText}"
                        ),
                        Daily(
                            R.drawable.visibility,
                            getString(R.string.visibility),
                            "${hour.visibility?.value} ${hour.visibility?.unit}"
                        ),
                        Daily(
                            R.drawable.clouds,
                            getString(R.string.cloud_cover),
                            "${hour.cloudCover}%"
                        ),
                        Daily(
                            R.drawable.cloudceiling,
                            getString(R.string.cloud_ceiling),
                            "${hour.ceiling?.value} ${hour.ceiling?.unit}"
                        ),
                        Daily(
                            R.drawable.rain,
                            getString(R.string.rain),
                            "${hour.rain?.value} ${hour.rain?.unit}"
                        )
                    )
                )
            }
        }
    }


    companion object {
        /**
         * Used in place of id -3 when building the drawable name.
         */
        const val DEFAULT_INDEX_ID = 0
    }

    /**
     * A plain dialog that shows one index's name, category and description, with a close button
     * that dismisses it.
     */
    inner class DetailsDialog(private val indices: Indices, context: Context) : Dialog(context) {
        init {
            val detailBinding = DialogIndexDetailsBinding.inflate(LayoutInflater.from(context))
            setContentView(detailBinding.root)
            //get screen width
            val metrics = context.resources.displayMetrics
            val screenWidth = metrics.widthPixels
            //set w & h of the dialog
            window?.setLayout(
                (screenWidth * 0.90).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            detailBinding.closeButton.setOnClickListener {
                dismiss()
            }
            detailBinding.titleText.text = indices.name
            detailBinding.detailNote.text = indices.category
            detailBinding.detailLabel.text = indices.description


        }
    }
}
