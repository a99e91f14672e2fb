/*
 * Back button handler for the cities screen. It resets the view model's selected index to 0 before
 * popping the back stack.
 */
package app.forecast.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import weather.storm.radar.forecast.userviews.CitiesFragment

class CitiesBackClickListener(val fragment: CitiesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.selectedIndex = 0
        fragment.findNavController().popBackStack()
    }
}
