package app.aqi

import android.app.Activity

/**
 * Stand-in for the app's interstitial ad manager (Google Mobile Ads is not part of this build).
 * No ad is ever loaded, so nothing is shown and every call that takes a callback reports the ad
 * as closed at once, letting the caller go on as it does after an ad.
 */
object InterstitialAdManager {

    fun loadAd(activity: Activity, adUnitId: String) {
        // nothing to request: no ad network is linked in
    }

    fun loadAd(activity: Activity, showWhenLoaded: Boolean, callback: (Int) -> Unit) {
        callback(0)
    }

    fun showAd(activity: Activity, onClose: () -> Unit = {}, listener: (Int) -> Unit = {}) {
        onClose()
        listener(0)
    }

    fun show(activity: Activity, callback: (Int) -> Unit) {
        callback(0)
    }
}
