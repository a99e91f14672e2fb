/*
 * A non-cancelable dialog shown when location permission is refused. Its alwaysDeny argument picks
 * the button text, ok when true and open_settings otherwise, and it hands itself to the layout's
 * data binding.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.base.BaseDialog
import weather.storm.radar.forecast.databinding.DialogPermissionBinding

class PermissionDialog : BaseDialog<DialogPermissionBinding>() {
  private val args by navArgs<PermissionDialogArgs>()
  /**
   * Read once on first use and then kept.
   */
  val okLabelFlagLazy = lazy { args.alwaysDeny }
  override fun getLayoutId() = R.layout.dialog_permission
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Back presses and outside touches cannot dismiss it, so it closes only through its own
    // layout.
    isCancelable = false
    
    mViewDataBinding.permissionDialog = this
    mViewDataBinding.mbOk.text = if (okLabelFlagLazy.value) getString(R.string.ok) else getString(R.string.open_settings)
    
  }
}
