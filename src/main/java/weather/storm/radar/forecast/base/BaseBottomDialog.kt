/*
 * Base for bottom sheet dialogs whose content comes from a data-binding layout. onCreate applies
 * the app's bottom sheet style. onCreateDialog then builds the sheet, asks its window to draw
 * system bar backgrounds, inflates getLayoutId with no parent and sets that root as the sheet
 * content. mViewDataBinding is therefore set only once the dialog has been created.
 */
package weather.storm.radar.forecast.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import weather.storm.radar.forecast.R

abstract class BaseBottomDialog<V : ViewDataBinding> : BottomSheetDialogFragment() {

    lateinit var mViewDataBinding: V

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        mViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), getLayoutId(), null, false
        )
        dialog.setContentView(mViewDataBinding.root)
        return dialog
    }
}
