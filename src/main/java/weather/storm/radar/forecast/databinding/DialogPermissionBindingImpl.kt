/*
 * Binds a PermissionDialog to the permission dialog layout so that two views forward clicks to it:
 * the OK button reports a "Permission" result carrying the dialog's lazy OK flag, and the message
 * text reports "PermissionAddCity" as true. Setting the dialog or calling invalidateAll marks
 * mDirtyFlags under synchronized(this) and requests a rebind. executeBindings then takes and
 * clears those flags, builds each listener once into its cached field, points it at the current
 * dialog and attaches it.
 */
package weather.storm.radar.forecast.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.PermissionDialog

class DialogPermissionBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    DialogPermissionBinding(
        bindingComponent, root, 0,
        bindings[3] as ImageView?,
        bindings[1] as MaterialButton?,
        bindings[2] as TextView?,
        bindings[4] as TextView?
    ) {
    /**
     * Bit 1 means the dialog variable changed and bit 2 means invalidateAll ran; the initial -1
     * has every bit set, so the first pass always binds.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val cardView: MaterialCardView
    /**
     * Both cached listener fields stay null until the first rebind that has a non-null dialog, and
     * are reused after that.
     */
    @JvmField
    var mPermissionListener: PermissionClickListener? = null
    @JvmField
    var mAddCityListener: AddCityClickListener? = null

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        mbOk.tag = null
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        messageText.tag = null
        setRootTag(root)
        // The binding tags are cleared after mapping, and invalidateAll schedules the first
        // executeBindings pass.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, so any pending bit 1 is replaced; bit 2 alone still
            // passes the mask 3 test in executeBindings.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Variable id 1 is the only one this binding accepts; any other id returns false so the
        // caller knows it was ignored.
        if (1 == variableId) {
            setPermissionDialog(value as PermissionDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setPermissionDialog(permissionDialog: PermissionDialog?) {
        this.permissionDialog = permissionDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The flags are read and zeroed under the same lock the setters use, so a change that
        // arrives during binding sets a fresh bit for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        var permissionClickListenerAndroidViewViewOnClickListener: PermissionClickListener? = null
        var addCityClickListenerAndroidViewViewOnClickListener: AddCityClickListener? = null
        val permissionDialog = this.permissionDialog
        // Example: after setPermissionDialog the flags are 1, and 1 and 3 is 1, so the listeners
        // are refreshed; with flags 0 nothing is rebound.
        if ((dirtyFlags and 3) != 0L) {
            // With a null dialog both locals stay null, so the two views below have their click
            // listeners removed, while the cached fields keep their previous dialog.
            if (permissionDialog != null) {
                run {
                    addCityClickListenerAndroidViewViewOnClickListener =
                        if (mAddCityListener == null) AddCityClickListener().also { mAddCityListener = it } else mAddCityListener
                }
                addCityClickListenerAndroidViewViewOnClickListener!!.setValue(permissionDialog)
                run {
                    permissionClickListenerAndroidViewViewOnClickListener =
                        if (mPermissionListener == null) PermissionClickListener().also { mPermissionListener = it } else mPermissionListener
                }
                permissionClickListenerAndroidViewViewOnClickListener!!.setValue(permissionDialog)
            }
        }
        if ((dirtyFlags and 3) != 0L) {
            mbOk.setOnClickListener(permissionClickListenerAndroidViewViewOnClickListener)
            messageText.setOnClickListener(addCityClickListenerAndroidViewViewOnClickListener)
        }
    }

    class PermissionClickListener : View.OnClickListener {
        @JvmField
        var value: PermissionDialog? = null
        override fun onClick(arg0: View) {
            // This throws if clicked before setValue supplied a dialog; executeBindings installs
            // the listener only after giving it a non-null dialog.
            val dialog = value!!
            dialog.setPreviousResult("Permission", dialog.okLabelFlagLazy.value)
        }

        fun setValue(value: PermissionDialog?): PermissionClickListener {
            this.value = value
            return this
        }
    }

    class AddCityClickListener : View.OnClickListener {
        @JvmField
        var value: PermissionDialog? = null
        override fun onClick(arg0: View) {
            value!!.setPreviousResult("PermissionAddCity", true)
        }

        fun setValue(value: PermissionDialog?): AddCityClickListener {
            this.value = value
            return this
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These ids fill slots 3 and 4, which the constructor casts to ImageView and TextView,
            // so the view types in the layout must match.
            sViewsWithIds.put(R.id.title_image_view, 3)
            sViewsWithIds.put(R.id.message_text, 4)
        }
    }
}
