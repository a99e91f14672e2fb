/*
 * Displays an array of Indices passed as navigation arguments in a three-column grid. The args are
 * resolved lazily through navArgs, and the adapter is created and filled with a list copy of that
 * array on its first access, which happens in initViews.
 */
package weather.storm.radar.forecast.userviews

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.IndicesDetailsAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.databinding.FragmentIndicesDetailsBinding

class IndicesDetailsFragment : BaseFragment<FragmentIndicesDetailsBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_indices_details

    val args: IndicesDetailsFragmentArgs by navArgs()

    /**
     * Lazy, so the arguments are read only when the adapter is first used, after the fragment's
     * arguments are attached.
     */
    val adapter: IndicesDetailsAdapter by lazy {
        IndicesDetailsAdapter().apply {
            setList(args.indices.toList())
        }
    }

    override fun initViews() {
        binding.detailsList.apply {
            setHasFixedSize(true)
            // Three columns.
            layoutManager = GridLayoutManager(mainActivity, 3)
            adapter = this@IndicesDetailsFragment.adapter
        }
    }
}
