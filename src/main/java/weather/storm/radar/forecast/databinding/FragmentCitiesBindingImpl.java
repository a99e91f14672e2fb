/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView, and exposes both views as
 * fields without carrying any data variables. The public constructor gathers the views through
 * mapBindings, and the private one hands them to the superclass. The dirty flag that invalidateAll
 * sets stays set until executeBindings clears it, and clearing it is all a rebind does here.
 */
package weather.storm.radar.forecast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentCitiesBindingImpl extends FragmentCitiesBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The key is a view id, and the value 1 is the slot in the bindings array where
        // mapBindings puts that view.
        sViewsWithIds.put(2131296692, 1);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentCitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 2 covers slot 0 for the root and slot 1 for the one mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentCitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1.
     * Java runs field initializers right after super() and before the rest of the constructor
     * body, wherever they sit in the class.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
