/*
 * Builds the main activity's binding from its inflated root. The static id table tells mapBindings
 * where to place the Toolbar, and the private constructor hands both views to the superclass.
 * After that, a dirty-flag field drives rebinding, which only clears the flag and sets no view.
 */
package weather.storm.radar.forecast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import weather.storm.radar.forecast.R;

/**
 * Root is the ConstraintLayout parentView at index 0; the Toolbar is found by id at index 1. No
 * values are bound.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root at 0 and the Toolbar at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[1]
    );
    // The root's tag is cleared before setRootTag attaches this binding to the root view.
    this.parentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 marks the one pending bind; requestRebind then schedules executeBindings, which
      // resets the flags to 0.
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
   * All bits start set; the constructor's invalidateAll narrows this to 1, and executeBindings
   * clears it, after which hasPendingBindings returns false.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
