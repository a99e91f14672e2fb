/*
 * Handles taps on the child views of a city row. Tapping the row body stores the matching
 * view-model index as the selection and pops back. Tapping delete removes the city from the view
 * model's list, asks the view model to delete it, drops it from the adapter and refreshes the rows
 * after it. It then clamps the selection to the shorter list.
 */
package app.forecast.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.CitiesAdapter
import weather.storm.radar.forecast.userviews.CitiesFragment

class CitiesItemClickListener(val adapter: CitiesAdapter, val owner: CitiesFragment) :
    OnItemChildClickListener {
    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.locationLay -> {
                // the view model's list is offset by one when the adapter shows a header
                owner.viewModel.selectedIndex = position + if (adapter.hasHeaderLayout()) 1 else 0
                owner.findNavController().popBackStack()
            }
            R.id.locationDel -> {
                // Uses the same header offset as the selection, so with a header, adapter position
                // 2 removes view-model entry 3.
                owner.viewModel.cityList.removeAt(position + if (adapter.hasHeaderLayout()) 1 else 0)
                owner.viewModel.deleteCity(
                    adapter.data.get(position)
                )
                if (position < adapter.data.size) {
                    adapter.data.removeAt(position)
                    val i = position + if (adapter.hasHeaderLayout()) 1 else 0
                    adapter.notifyItemRemoved(i)
                    if (adapter.data.size == 0
                    ) {
                        adapter.notifyDataSetChanged()
                    }
                    // Rebinds the rows from i onward so that their shown positions match the list
                    // after the removal.
                    adapter.notifyItemRangeChanged(i,
                        adapter.data.size - i)
                }
                // Clamping keeps selectedIndex inside cityList. If the list shrinks from 4 cities
                // to 3 while the selection is 3, the selection becomes 2.
                if (owner.viewModel.selectedIndex >= owner.viewModel.cityList.size) {
                    owner.viewModel.selectedIndex = owner.viewModel.cityList.size - 1
                }
            }
        }
    }
}
