package plugin.android.feature.ui.view.ext

import android.widget.TextView

/** Shows "label value", e.g. "Good 42". */
fun TextView.setLabelValue(label: String, value: String) {
    text = "$label $value"
}
