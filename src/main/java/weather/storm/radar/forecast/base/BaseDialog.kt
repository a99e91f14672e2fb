/*
 * Base for dialog fragments drawn from a data-binding layout. onAttach keeps the host as an
 * AppCompatActivity, and onCreate applies a no-title dialog style. onCreateView inflates
 * getLayoutId against the container without attaching it and stores the binding that binding and
 * hostActivity expose.
 */
package weather.storm.radar.forecast.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import weather.storm.radar.forecast.R

abstract class BaseDialog<V : ViewDataBinding> : DialogFragment() {

    lateinit var mViewDataBinding: V
    private lateinit var mActivity: AppCompatActivity

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Stores the value under key in the saved state of the previous navigation back stack entry,
     * so the screen that opened this dialog can read it; with no previous entry nothing is
     * written.
     */
    fun <T> setPreviousResult(key: String, value: T) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    val hostActivity: AppCompatActivity
        get() = mActivity

    val binding: V
        get() = mViewDataBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        return mViewDataBinding.root
    }

}
