/*
 * Shows one weather alert passed in as a navigation argument. It tints the alert icon with the
 * alert's colour and fills in the description and source. When the alert lists areas, it also
 * shows the first area's name, texts, and start and end times.
 */
package weather.storm.radar.forecast.userviews

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.navigation.fragment.navArgs
import app.aqi.WeatherFormat
import java.util.Date
import lib.utils.date.DateUtils
import app.util.NavigationUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.databinding.FragmentWarningDetailsBinding

class WarningDetailsFragment : BaseFragment<FragmentWarningDetailsBinding>() {
    private val args: WarningDetailsFragmentArgs by navArgs()
    override fun getLayoutId(): Int = R.layout.fragment_warning_details

    override fun initViews() {
        val alert = args.alert
        NavigationUtils.applyTextStyle(mViewDataBinding.tvAreaName)
        // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on anything it cannot
        // parse. SRC_ATOP recolours only the icon's opaque pixels, so its shape is kept. An alert
        // without a colour leaves the icon as it is.
        alert.color?.hex?.let { hex ->
            mViewDataBinding.ivAlert.setColorFilter(
                PorterDuffColorFilter(Color.parseColor(hex), PorterDuff.Mode.SRC_ATOP)
            )
        }
        // The description uses its localized text. A null description or source leaves the field
        // empty.
        mViewDataBinding.tvDescription.text = alert.description?.localized
        mViewDataBinding.tvSource.text = alert.source

        alert.area?.takeIf { it.isNotEmpty() }?.let {
            // Only the first area is shown.
            it[0].run {
                mViewDataBinding.tvAreaName.text = name
                mViewDataBinding.tvSummary.text = summary
                mViewDataBinding.tvOther.text = text
                // Epoch seconds are multiplied by 1000 to get milliseconds, so 3600 becomes
                // 3600000. The date part uses the pattern stored under dateFormat in the config
                // preferences, falling back to MM/dd. The time part is formatted in the time zone
                // passed with the alert.
                mViewDataBinding.tvStartTime.text = String.format(
                    "%s %s",
                    DateUtils.formatDate(
                        epochStartTime * 1000L,
                        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                            .getString("dateFormat", "MM/dd").toString()
                    ),
                    WeatherFormat.formatTime(
                        Date(epochStartTime * 1000L),
                        args.timeZone
                    )
                )
                // The end time is formatted the same way as the start time, and the preference is
                // read again for this field.
                mViewDataBinding.tvEndTime.text = String.format(
                    "%s %s",
                    DateUtils.formatDate(
                        epochEndTime * 1000L,
                        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                            .getString("dateFormat", "MM/dd").toString()
                    ),
                    WeatherFormat.formatTime(
                        Date(epochEndTime * 1000L),
                        args.timeZone
                    )
                )
            }
        }
    }
}
