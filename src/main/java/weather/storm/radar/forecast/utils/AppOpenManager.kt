// Stand-in for the app-open ad manager (Google Mobile Ads is not part of this build): it keeps the
// switch MainActivity sets, and no app-open ad is ever loaded or shown.
package weather.storm.radar.forecast.utils

import android.app.Application

class AppOpenManager(val application: Application) {
    /** Set while a screen is shown on which no app-open ad may appear. */
    var isDisabled: Boolean = false
}
