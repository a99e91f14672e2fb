/*
 * Builds the binding for a layout rooted in a ConstraintLayout with nine mapped views and no data
 * variables. The public constructor has mapBindings fill a ten-slot array from sViewsWithIds. The
 * private one casts each slot to its parameter type, clears the root's tag, stores this binding on
 * the root and requests a first rebind. A rebind only clears the dirty flag that invalidateAll
 * set.
 */
package weather.storm.radar.forecast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public class FragmentIndicesBindingImpl extends FragmentIndicesBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root and slots 1 to 9 are taken, so adding a view means a new slot 10 and a
    // size of 11 in the mapBindings call.
    sViewsWithIds.put(2131296808, 1);
    sViewsWithIds.put(2131296809, 2);
    sViewsWithIds.put(2131296520, 3);
    sViewsWithIds.put(2131296607, 4);
    sViewsWithIds.put(2131296877, 5);
    sViewsWithIds.put(2131296917, 6);
    sViewsWithIds.put(2131296363, 7);
    sViewsWithIds.put(2131296863, 8);
    sViewsWithIds.put(2131296692, 9);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentIndicesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentIndicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order differs from slot order: iconView is slot 7, indicesList is slot 3 and
    // detailsList is slot 9. The three trailing text views come from slots 8, 5 and 6.
    super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[7]
            , (RecyclerView) bindings[3]
            , (MaterialCardView) bindings[4]
            , (RecyclerView) bindings[9]
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
