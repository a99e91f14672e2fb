/*
 * Keeps two ConstraintSet copies of one layout: endSet is cloned at construction, and startSet is
 * re-cloned on every read of begin. The single ConstraintBegin applies startSet back to the
 * layout. Read begin before editing the public startSet, because each read overwrites those edits.
 */
package app.aqi

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class ConstraintLayoutHelper(private val layout: ConstraintLayout) {
    private var current: ConstraintBegin? = null
    val startSet = ConstraintSet()
    private val endSet = ConstraintSet()

    init {
        endSet.clone(layout)
    }

    val begin: ConstraintBegin get() {
        if (current == null) {
            current = ConstraintBegin()
        }
        startSet.clone(layout)
        return current as ConstraintBegin
    }

    inner class ConstraintBegin {
        fun apply() {
            startSet.applyTo(layout)
        }
    }
}
