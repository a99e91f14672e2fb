/*
 * Builds the binding for an item layout rooted in a NestedScrollView, finding ten views by id and
 * handing them to the superclass. The public constructor runs mapBindings over an eleven-slot
 * array. The private constructor casts the slots, clears the root's tag, stores this binding on
 * the root and requests the first rebind. With no variables or observed fields, executeBindings
 * only resets the dirty flag, so a rebind updates no view.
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

public class FragmentDailyItemBindingImpl extends FragmentDailyItemBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Values are array slots, not positions in the layout. Slot 0 is reserved for the root, which
    // leaves ten mapped slots, 1 to 10, and an array size of 11.
    sViewsWithIds.put(2131296838, 1);
    sViewsWithIds.put(2131296364, 2);
    sViewsWithIds.put(2131296889, 3);
    sViewsWithIds.put(2131296868, 4);
    sViewsWithIds.put(2131296438, 5);
    sViewsWithIds.put(2131296856, 6);
    sViewsWithIds.put(2131296365, 7);
    sViewsWithIds.put(2131296893, 8);
    sViewsWithIds.put(2131296869, 9);
    sViewsWithIds.put(2131296654, 10);
  }

  @NonNull
  public final NestedScrollView rootScroll;

  public FragmentDailyItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentDailyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to parameters out of order: iconView is slot 2 and iconAnimation is slot 7. In
    // parameter order, the text views come from slots 1, 6, 4, 9, 3 and 8.
    super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[2]
            , (LottieAnimationView) bindings[7]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
    );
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
