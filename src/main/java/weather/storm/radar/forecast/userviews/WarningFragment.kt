/*
 * Shows the list of alerts passed in through navigation, with the rows formatted for the passed
 * time zone. The adapter is built lazily when initViews first attaches it, so the args are read
 * only once the fragment's arguments exist. Row clicks go to a listener that holds both the
 * adapter and this fragment.
 */
package weather.storm.radar.forecast.userviews

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.WarningAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.databinding.FragmentWarningBinding
import app.forecast.nav.WarningItemClickListener

class WarningFragment : BaseFragment<FragmentWarningBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_warning
    }

    private val args: WarningFragmentArgs by navArgs()

    override fun initViews() {
        binding.warningList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity)
            addDivider(this, R.drawable.bg_divider)
            adapter = warningAdapter
        }
    }

    private val warningAdapter: WarningAdapter by lazy {
        WarningAdapter().apply {
            timeZone = args.timeZone
            setList(args.alertList.toMutableList())
            setOnItemClickListener(WarningItemClickListener(this, this@WarningFragment))
        }
    }
}
