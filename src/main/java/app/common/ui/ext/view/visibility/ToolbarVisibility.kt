package app.common.ui.ext.view.visibility

import androidx.appcompat.widget.Toolbar

/** Shows the toolbar, or takes it out of the layout. */
fun Toolbar.setToolbarVisibility(visible: Boolean) {
    visibility = if (visible) Toolbar.VISIBLE else Toolbar.GONE
}
