/*
 * Base for fragments hosted by MainActivity that inflate their data-binding layout once and keep
 * it. onAttach stores the host. onCreateView inflates getLayoutId and runs initViews only on the
 * first call, and later view creations return the same root. onLoadData runs in a coroutine
 * started from onCreate that waits until the fragment is started.
 */
package weather.storm.radar.forecast.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import weather.storm.radar.forecast.userviews.MainActivity

abstract class BaseFragment<V : ViewDataBinding> : Fragment() {

    lateinit var mViewDataBinding: V
    private lateinit var mActivity: MainActivity

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()

    fun <T> setPreviousResult(key: String, value: T) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    fun getMainActivity(): MainActivity {
        return mActivity
    }

    /**
     * JvmName avoids a JVM signature clash between this getter and getMainActivity().
     */
    val mainActivity: MainActivity
        @JvmName("mainActivity") get() = mActivity

    val binding: V
        get() = mViewDataBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when attached to any other activity.
        mActivity = context as MainActivity
    }

    open fun onLoadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenStarted holds the block until the lifecycle reaches STARTED, which comes after
        // onCreateView, so onLoadData sees a bound view and a completed initViews.
        lifecycleScope.launchWhenStarted {
            onLoadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept and reused when the view is recreated
        if (!::mViewDataBinding.isInitialized) {
            mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            initViews()
        }
        return mViewDataBinding.root
    }

    /**
     * Adds a vertical divider drawn with the given drawable; if the resource resolves to null, the
     * list is left unchanged.
     */
    fun addDivider(rcv: RecyclerView, idDrawable: Int) {
        val dr = ContextCompat.getDrawable(mActivity, idDrawable)
        if (dr == null) return
        val itemDecorator = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(dr)
        rcv.addItemDecoration(itemDecorator)
    }

}
