package app.common.ui.ext

import android.widget.Toast
import androidx.annotation.StringRes
import weather.storm.radar.forecast.userviews.App

/** Shows this string resource as a short toast. */
fun @receiver:StringRes Int.toast() {
    Toast.makeText(App.appContext, this, Toast.LENGTH_SHORT).show()
}

/** Shows this text as a short toast. */
fun String.toast() {
    Toast.makeText(App.appContext, this, Toast.LENGTH_SHORT).show()
}
