package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.navigation.NavArgs

/** SearchFragment's argument: localCity (default false), in the form navArgs() reads. */
data class SearchFragmentArgs(val localCity: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            return SearchFragmentArgs(bundle.getBoolean("localCity", false))
        }
    }
}
