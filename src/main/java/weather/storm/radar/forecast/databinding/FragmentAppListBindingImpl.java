/*
 * Concrete binding for the app list layout. The root RecyclerView is mapped into a one-slot array
 * and passed up as appList; the binding then tags the root and invalidates. With no variables or
 * observed fields, executeBindings only clears the dirty flag that invalidateAll set.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-view layout: the RecyclerView is the root, at slot 0. No values are bound.
 */
public class FragmentAppListBindingImpl extends FragmentAppListBinding {

  public FragmentAppListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentAppListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No separate root field is kept here, because slot 0, the root, is the same view the
    // superclass stores as appList.
    super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
    );
    // Runs after super(...), so appList is already assigned.
    this.appList.setTag(null);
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
