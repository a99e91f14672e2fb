/*
 * Builds the binding for a layout rooted in a NestedScrollView with five mapped views and no data
 * variables. mapBindings fills a six-slot array, and the private constructor casts the slots into
 * the superclass fields. It then clears the root's tag, records this binding on the root and
 * requests the first rebind. invalidateAll sets the single dirty bit and executeBindings clears it
 * without touching any view, so hasPendingBindings reports true only between those two calls.
 */
package weather.storm.radar.forecast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public class FragmentHourItemBindingImpl extends FragmentHourItemBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must agree with the indices read in the private constructor. Slots 1
        // to 5 are used, which is why mapBindings is given a size of 6.
        sViewsWithIds.put(2131296877, 1);
        sViewsWithIds.put(2131296917, 2);
        sViewsWithIds.put(2131296363, 3);
        sViewsWithIds.put(2131296863, 4);
        sViewsWithIds.put(2131296692, 5);
    }

    @NonNull
    public final NestedScrollView rootScroll;

    public FragmentHourItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentHourItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvRainProbability comes from bindings[4], tvTemperature from bindings[1] and tvWeather
        // from bindings[2]. A wrong index swaps text views without any error.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[3]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Slot 0 holds the root view, and the cast to NestedScrollView fails during construction
        // if the layout root is some other type.
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
