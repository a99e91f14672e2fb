/*
 * Binds a layout with a ConstraintLayout root and seven mapped views, passing the views to the
 * superclass fields. There are no variables, so a rebind only clears the dirty flag. mapBindings
 * fills an eight-slot array from sViewsWithIds, and the private constructor casts each slot; it
 * then sets the root tag and requests a first rebind. hasPendingBindings stays true from that
 * request until executeBindings runs.
 */
package weather.storm.radar.forecast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

public class FragmentDailyBindingImpl extends FragmentDailyBinding {
  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is the array slot mapBindings uses for the view with that id. Slots 1 to 7 are
    // all taken, so a new view needs slot 8 and an array size of 9.
    sViewsWithIds.put(2131296808, 1);
    sViewsWithIds.put(2131296809, 2);
    sViewsWithIds.put(2131296810, 3);
    sViewsWithIds.put(2131296369, 4);
    sViewsWithIds.put(2131296385, 5);
    sViewsWithIds.put(2131296934, 6);
    sViewsWithIds.put(2131296414, 7);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentDailyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentDailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: appBar comes from slot 4, dailyDetails from slot 7
    // and the header image from slot 1. A cast to the wrong type fails with ClassCastException
    // while the binding is being built.
    super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (RecyclerView) bindings[3]
            , (ViewPager2) bindings[6]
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

  /**
   * Within this class, every read and write of this field happens inside synchronized (this), so
   * invalidateAll and executeBindings on different threads do not interleave their updates.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
