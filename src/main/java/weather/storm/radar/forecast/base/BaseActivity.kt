/*
 * Base for activities built on a data-binding layout: onCreate inflates getLayoutId as the content
 * view, stores the binding, then calls initViews, so the binding is ready inside initViews but
 * unset before onCreate.
 */
package weather.storm.radar.forecast.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewDataBinding: B

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()
    var immersiveMode = true
    var translucentStatus: Boolean = true

    fun setActionBarTitle(title: String): ActionBar? {
        return supportActionBar?.apply { this.title = title }
    }

    /**
     * Resolves the platform status bar height dimension by name on every read and returns it in
     * pixels.
     */
    val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        initViews()
    }
}
