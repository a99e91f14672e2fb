/*
 * Binds a ScoreDialog to the score dialog layout so that clicking the text view in slot 1 finishes
 * the dialog's host activity. Setting the dialog or calling invalidateAll marks mDirtyFlags under
 * synchronized(this) and requests a rebind. executeBindings then snapshots and clears the flags,
 * reuses or creates the cached ScoreCloseClickListener, points it at the current dialog and
 * attaches it.
 */
package weather.storm.radar.forecast.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.ScoreDialog

class DialogScoreBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    DialogScoreBinding(
        bindingComponent, root, 0,
        bindings[4] as AppCompatRatingBar?,
        bindings[5] as RadioButton?,
        bindings[3] as TextView?,
        bindings[2] as TextView?
    ) {
    /**
     * Bit 1 tracks the dialog variable and bit 2 a full invalidation; -1 starts with every bit
     * set, so the first pass always binds.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val cardView: MaterialCardView
    @JvmField
    val textView: TextView
    @JvmField
    var mScoreListener: ScoreCloseClickListener? = null

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        // Slot 1 is not listed in sViewsWithIds, and its binding tag is cleared once it has been
        // mapped.
        textView = bindings[1] as TextView
        textView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setScoreDialog(value as ScoreDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setScoreDialog(scoreDialog: ScoreDialog?) {
        this.scoreDialog = scoreDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The snapshot and reset happen under one lock, so a setScoreDialog call that races with
        // binding leaves bit 1 set for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        var scoreCloseClickListenerAndroidViewViewOnClickListener: ScoreCloseClickListener? = null
        val scoreDialog = this.scoreDialog
        // Example: invalidateAll leaves the flags at 2, and 2 and 3 is 2, so the listener is
        // refreshed even when the dialog itself did not change.
        if ((dirtyFlags and 3) != 0L) {
            // With a null dialog the local listener stays null, and the click listener on textView
            // is removed below.
            if (scoreDialog != null) {
                run {
                    scoreCloseClickListenerAndroidViewViewOnClickListener =
                        if (mScoreListener == null) ScoreCloseClickListener().also {
                            mScoreListener =
                                it
                        } else mScoreListener
                }
                scoreCloseClickListenerAndroidViewViewOnClickListener!!.setValue(scoreDialog)
            }
        }
        if ((dirtyFlags and 3) != 0L) {
            textView.setOnClickListener(scoreCloseClickListenerAndroidViewViewOnClickListener)
        }
    }

    class ScoreCloseClickListener : View.OnClickListener {
        @JvmField
        var value: ScoreDialog? = null
        override fun onClick(arg0: View) {
            // This throws if no dialog was set; executeBindings installs the listener only after
            // giving it a non-null dialog.
            value!!.hostActivity.finish()
        }

        fun setValue(value: ScoreDialog?): ScoreCloseClickListener {
            this.value = value
            return this
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 2 to 5 are located by these layout ids and must match the view types the
         * constructor casts them to.
         */
        init {
            sViewsWithIds.put(R.id.message_text, 2)
            sViewsWithIds.put(R.id.rate_score, 3)
            sViewsWithIds.put(R.id.rate_radio_button, 4)
            sViewsWithIds.put(R.id.rate_text_view, 5)
        }
    }
}
