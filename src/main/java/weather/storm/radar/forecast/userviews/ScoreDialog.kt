package weather.storm.radar.forecast.userviews

import android.content.Context
import android.os.Bundle
import android.widget.RatingBar
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.base.BaseDialog
import weather.storm.radar.forecast.databinding.DialogScoreBinding

/**
 * The rate dialog that back opens on home while config/timeShowRate is true. Tapping its text
 * closes the app (the binding's listener); giving a rating stops the dialog from being offered
 * again, so back then exits by a double press.
 */
class ScoreDialog : BaseDialog<DialogScoreBinding>() {
    override fun getLayoutId() = R.layout.dialog_score

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewDataBinding.scoreDialog = this
        mViewDataBinding.root.findViewById<RatingBar>(R.id.rate_radio_button)
            ?.setOnRatingBarChangeListener { _, _, fromUser ->
                if (fromUser) {
                    App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                        .putBoolean("timeShowRate", false).apply()
                    dismiss()
                }
            }
    }
}
