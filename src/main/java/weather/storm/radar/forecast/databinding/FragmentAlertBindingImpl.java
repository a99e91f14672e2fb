/*
 * Concrete binding for the alert fragment layout, whose one bound view is its FrameLayout root.
 * The constructor maps the view tree, tags the root and calls invalidateAll, which sets the single
 * dirty bit and asks for a rebind. executeBindings then only clears that bit, so
 * hasPendingBindings turns false.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Root is a FrameLayout at index 0 and nothing else is bound.
 */
public class FragmentAlertBindingImpl extends FragmentAlertBinding {

  @NonNull
  public final FrameLayout rootLayout;

  public FragmentAlertBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps one slot with no includes and no id table, since no child view is found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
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
   * All bits stay set until the constructor's invalidateAll() narrows them.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
