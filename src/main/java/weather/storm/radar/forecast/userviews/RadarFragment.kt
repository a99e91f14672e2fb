/*
 * Opens the radar web page for the latitude and longitude passed as navigation arguments, once the
 * fragment's views are ready.
 */
package weather.storm.radar.forecast.userviews

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.aqi.AppServices
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.databinding.FragmentRadarBinding

/** Shows the radar page for the city's position (lat, lon) in fragment_radar's WebView. */
class RadarFragment : BaseFragment<FragmentRadarBinding>() {
    private val args by navArgs<RadarFragmentArgs>()

    override fun getLayoutId(): Int = R.layout.fragment_radar

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps page links loading inside this WebView instead of handing
        // them to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(AppServices.radarUrl(args.lat, args.lon))
    }
}
