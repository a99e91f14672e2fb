/*
 * Binds a SearchFragment to the search layout so that tapping the search icon empties the search
 * input and hides the icon. The fragment variable uses id 2, which setVariable, setSearchFragment
 * and notifyPropertyChanged all share. Setting the fragment marks bit 1 of mDirtyFlags under
 * synchronized(this) and requests a rebind. executeBindings clears the flags, creates the cached
 * SearchClearClickListener once, points it at the current fragment and attaches it to searchIcon.
 */
package weather.storm.radar.forecast.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.SearchFragment

class FragmentSearchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    FragmentSearchBinding(
        bindingComponent, root, 0,
        bindings[2] as EditText?,
        bindings[5] as RecyclerView?,
        bindings[1] as ImageView?,
        bindings[6] as MaterialCardView?,
        bindings[4] as RecyclerView?,
        bindings[3] as TextView?
    ) {
    /**
     * Bit 1 is the fragment variable and bit 2 a full invalidation; starting at -1 forces the
     * first pass.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    var mClearListener: SearchClearClickListener? = null

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    init {
        searchIcon.tag = null
        // Slot 0 is cast to ConstraintLayout, so the layout's view for that slot must be one.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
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
        // Unlike the dialog bindings, this one answers to variable id 2; id 1 or any other id
        // returns false.
        if (2 == variableId) {
            setSearchFragment(value as SearchFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setSearchFragment(searchFragment: SearchFragment?) {
        this.mSearchFragment = searchFragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The flags are taken and zeroed under the lock, so a concurrent setSearchFragment sets a
        // new bit instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        var searchClearClickListenerAndroidViewViewOnClickListener: SearchClearClickListener? = null
        val searchFragment = this.mSearchFragment
        // Example: invalidateAll gives flags of 2, and 2 and 3 is 2, so the listener is reattached
        // even when the fragment is unchanged.
        if ((dirtyFlags and 3) != 0L) {
            // A null fragment leaves the local null, which removes the icon's click listener
            // below.
            if (searchFragment != null) {
                run {
                    searchClearClickListenerAndroidViewViewOnClickListener =
                        if (mClearListener == null) SearchClearClickListener().also {
                            mClearListener =
                                it
                        } else mClearListener
                }
                searchClearClickListenerAndroidViewViewOnClickListener!!.setValue(searchFragment)
            }
        }
        if ((dirtyFlags and 3) != 0L) {
            searchIcon.setOnClickListener(searchClearClickListenerAndroidViewViewOnClickListener)
        }
    }

    class SearchClearClickListener : View.OnClickListener {
        @JvmField
        var value: SearchFragment? = null
        override fun onClick(arg0: View) {
            // This reaches the input through the fragment's binding, and throws if the listener
            // was never given a fragment.
            value!!.binding.searchInput.setText("")
            // This hides the clicked view itself, which is searchIcon, the only view
            // executeBindings attaches this listener to.
            arg0.setVisibility(View.GONE)
        }

        fun setValue(value: SearchFragment?): SearchClearClickListener {
            this.value = value
            return this
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 2 to 6 are located by these ids and must match the view types the constructor
         * casts them to.
         */
        init {
            sViewsWithIds.put(R.id.search_input, 2)
            sViewsWithIds.put(R.id.message_text, 3)
            sViewsWithIds.put(R.id.search_history_recycler_view, 4)
            sViewsWithIds.put(R.id.search_result_recycler_view, 5)
            sViewsWithIds.put(R.id.search_card_view, 6)
        }
    }
}
