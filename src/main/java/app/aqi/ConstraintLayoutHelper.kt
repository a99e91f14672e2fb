package app.aqi

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class ConstraintLayoutHelper(private val layout: ConstraintLayout) {
    private var begin: ConstraintBegin? = null
    private val startSet = ConstraintSet()
    private val endSet = ConstraintSet()

    init {
        // Snapshot of the constraints at construction.
        endSet.clone(layout)
    }

    fun getBegin(): ConstraintBegin {
        if (begin == null) {
            begin = ConstraintBegin()
        }
        // Re-snapshots on every call, so apply() restores the state as of the latest getBegin.
        startSet.clone(layout)
        return begin as ConstraintBegin
    }

    inner class ConstraintBegin {
        fun apply() {
            startSet.applyTo(layout)
        }
    }
}
