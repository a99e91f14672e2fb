/*
 * Binds a SettingsDialog to the settings dialog layout. Five views get click listeners: one
 * reports "SettingOk" to the dialog, and each of the other four opens a list picker for one
 * setting. Setting the dialog sets bit 1 of mDirtyFlags and invalidateAll sets bit 2, both under
 * synchronized(this), and each then requests a rebind. executeBindings takes and clears the flags,
 * points every listener at the current dialog and attaches it to its view. Each picker is an
 * AlertDialog built on the dialog's host activity, and its item clicks go to a listener class from
 * app.forecast.nav that receives the dialog.
 */
package weather.storm.radar.forecast.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import app.forecast.nav.SettingsDateFormatListener
import app.forecast.nav.SettingsTemperatureListener
import app.forecast.nav.SettingsTimeFormatListener
import app.forecast.nav.WindSpeedListener
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.SettingsDialog

/**
 * Slots 6 to 12 are filled through sViewsWithIds, so the view at each of those ids must have the
 * type cast for that slot here.
 */
class DialogSettingsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    DialogSettingsBinding(
        bindingComponent, root, 0,
        bindings[5] as MaterialButton?,
        bindings[8] as SwitchMaterial?,
        bindings[7] as TextView?,
        bindings[3] as TextView?,
        bindings[11] as TextView?,
        bindings[1] as TextView?,
        bindings[9] as TextView?,
        bindings[2] as TextView?,
        bindings[10] as TextView?,
        bindings[6] as TextView?,
        bindings[4] as TextView?,
        bindings[12] as TextView?
    ) {
    /**
     * Bit 1 marks a new dialog and bit 2 a full invalidation; -1 leaves every bit set until the
     * first executeBindings.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val cardView: MaterialCardView
    /**
     * The field names give the listener's ordinal, not its view: Third goes to summaryText, Fourth
     * to footerText and Fifth to subtitleText.
     */
    @JvmField
    var mThirdListener: OpenThirdOptionsListener? = null
    @JvmField
    var mFirstListener: OpenFirstOptionsListener? = null
    @JvmField
    var mFourthListener: OpenFourthOptionsListener? = null
    @JvmField
    var mSettingOkListener: SettingOkClickListener? = null
    @JvmField
    var mFifthListener: OpenFifthOptionsListener? = null

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    init {
        // The tags of the clickable views and the card are cleared after mapping; invalidateAll
        // then schedules the first bind.
        button.tag = null
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        labelText.tag = null
        summaryText.tag = null
        subtitleText.tag = null
        footerText.tag = null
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
            // This overwrites instead of ORing, so only bit 2 remains pending; that still passes
            // the mask 3 test.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Id 1 is the only variable; anything else returns false and is left untouched.
        if (1 == variableId) {
            setSettingsDialog(value as SettingsDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setSettingsDialog(settingsDialog: SettingsDialog?) {
        this.settingsDialog = settingsDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Reading and zeroing under the lock keeps a concurrent setSettingsDialog from being lost:
        // its bit 1 lands after the zeroing and triggers another pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        var settingOkClickListenerAndroidViewViewOnClickListener: SettingOkClickListener? = null
        var openFirstOptionsListenerAndroidViewViewOnClickListener: OpenFirstOptionsListener? = null
        var openThirdOptionsListenerAndroidViewViewOnClickListener: OpenThirdOptionsListener? = null
        var openFifthOptionsListenerAndroidViewViewOnClickListener: OpenFifthOptionsListener? = null
        var openFourthOptionsListenerAndroidViewViewOnClickListener: OpenFourthOptionsListener? = null
        val settingsDialog = this.settingsDialog
        // All five listeners are created once and then retargeted with setValue.
        if ((dirtyFlags and 3) != 0L) {
            // If the dialog is null, all five locals stay null and the views below lose their
            // click listeners, while the cached fields keep the dialog they last held.
            if (settingsDialog != null) {
                run {
                    openFirstOptionsListenerAndroidViewViewOnClickListener =
                        if (mFirstListener == null) OpenFirstOptionsListener().also {
                            mFirstListener =
                                it
                        } else mFirstListener
                }
                openFirstOptionsListenerAndroidViewViewOnClickListener!!.setValue(settingsDialog)
                run {
                    openFourthOptionsListenerAndroidViewViewOnClickListener =
                        if (mFourthListener == null) OpenFourthOptionsListener().also {
                            mFourthListener =
                                it
                        } else mFourthListener
                }
                openFourthOptionsListenerAndroidViewViewOnClickListener!!.setValue(settingsDialog)
                run {
                    openThirdOptionsListenerAndroidViewViewOnClickListener =
                        if (mThirdListener == null) OpenThirdOptionsListener().also {
                            mThirdListener =
                                it
                        } else mThirdListener
                }
                openThirdOptionsListenerAndroidViewViewOnClickListener!!.setValue(settingsDialog)
                run {
                    settingOkClickListenerAndroidViewViewOnClickListener =
                        if (mSettingOkListener == null) SettingOkClickListener().also {
                            mSettingOkListener =
                                it
                        } else mSettingOkListener
                }
                settingOkClickListenerAndroidViewViewOnClickListener!!.setValue(settingsDialog)
                run {
                    openFifthOptionsListenerAndroidViewViewOnClickListener =
                        if (mFifthListener == null) OpenFifthOptionsListener().also {
                            mFifthListener =
                                it
                        } else mFifthListener
                }
                openFifthOptionsListenerAndroidViewViewOnClickListener!!.setValue(settingsDialog)
            }
        }
        // Example: after setSettingsDialog the flags are 1 (1 and 3 is 1), and after invalidateAll
        // they are 2 (2 and 3 is 2). Either way all five views are rebound together: labelText to
        // the SettingsDateFormatListener picker, summaryText to SettingsTemperatureListener,
        // subtitleText to SettingsTimeFormatListener and footerText to WindSpeedListener.
        if ((dirtyFlags and 3) != 0L) {
            button.setOnClickListener(settingOkClickListenerAndroidViewViewOnClickListener)
            labelText.setOnClickListener(openFirstOptionsListenerAndroidViewViewOnClickListener)
            summaryText.setOnClickListener(openThirdOptionsListenerAndroidViewViewOnClickListener)
            subtitleText.setOnClickListener(openFifthOptionsListenerAndroidViewViewOnClickListener)
            footerText.setOnClickListener(openFourthOptionsListenerAndroidViewViewOnClickListener)
        }
    }

    class OpenFirstOptionsListener : View.OnClickListener {
        @JvmField
        var value: SettingsDialog? = null
        override fun onClick(arg0: View) {
            // This throws if clicked before setValue supplied a dialog; only listeners that were
            // given a non-null dialog are attached.
            val dialog = value!!
            // The title and items are resource ids passed to AlertDialog.Builder, so setItems
            // reads an array resource, and the item listener is called with the picker and the
            // tapped entry's index.
            AlertDialog.Builder(dialog.hostActivity)
                .setTitle(2131886148)
                .setItems(2130903041, SettingsDateFormatListener(dialog))
                .show()
        }

        fun setValue(value: SettingsDialog?): OpenFirstOptionsListener {
            this.value = value
            return this
        }
    }

    class OpenFifthOptionsListener : View.OnClickListener {
        @JvmField
        var value: SettingsDialog? = null
        override fun onClick(arg0: View) {
            val dialog = value!!
            // This follows the same picker pattern as OpenFirstOptionsListener, with its own title
            // and array resources; SettingsTimeFormatListener handles the choice.
            AlertDialog.Builder(dialog.hostActivity)
                .setTitle(2131886332)
                .setItems(2130903044, SettingsTimeFormatListener(dialog))
                .show()
        }

        fun setValue(value: SettingsDialog?): OpenFifthOptionsListener {
            this.value = value
            return this
        }
    }

    class OpenFourthOptionsListener : View.OnClickListener {
        @JvmField
        var value: SettingsDialog? = null
        override fun onClick(arg0: View) {
            val dialog = value!!
            // This follows the same picker pattern, with WindSpeedListener handling the chosen
            // entry.
            AlertDialog.Builder(dialog.hostActivity)
                .setTitle(2131886346)
                .setItems(2130903046, WindSpeedListener(dialog))
                .show()
        }

        fun setValue(value: SettingsDialog?): OpenFourthOptionsListener {
            this.value = value
            return this
        }
    }

    class SettingOkClickListener : View.OnClickListener {
        @JvmField
        var value: SettingsDialog? = null
        override fun onClick(arg0: View) {
            // Unlike the other four listeners, this one opens no picker and only reports
            // "SettingOk" as true to the dialog.
            value!!.setPreviousResult("SettingOk", true)
        }

        fun setValue(value: SettingsDialog?): SettingOkClickListener {
            this.value = value
            return this
        }
    }

    class OpenThirdOptionsListener : View.OnClickListener {
        @JvmField
        var value: SettingsDialog? = null
        override fun onClick(arg0: View) {
            val dialog = value!!
            // This follows the same picker pattern, with SettingsTemperatureListener handling the
            // chosen entry.
            AlertDialog.Builder(dialog.hostActivity)
                .setTitle(2131886329)
                .setItems(2130903043, SettingsTemperatureListener(dialog))
                .show()
        }

        fun setValue(value: SettingsDialog?): OpenThirdOptionsListener {
            this.value = value
            return this
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * These ids get no listeners or expressions in executeBindings; mapBindings only uses the
         * table to place them in slots 6 to 12 for the constructor's casts.
         */
        init {
            sViewsWithIds.put(R.id.watch_bg_view_circle_message_view, 6)
            sViewsWithIds.put(R.id.auto_darken_text_view, 7)
            sViewsWithIds.put(R.id.auto_darken_switch, 8)
            sViewsWithIds.put(R.id.time_format_label_text_view, 9)
            sViewsWithIds.put(R.id.time_format_text_view, 10)
            sViewsWithIds.put(R.id.date_format_text_view, 11)
            sViewsWithIds.put(R.id.weather_profile_footer_text_view, 12)
        }
    }
}
