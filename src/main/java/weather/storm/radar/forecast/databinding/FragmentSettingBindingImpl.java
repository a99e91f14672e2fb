/*
 * Builds a FragmentSettingBinding from an inflated root view. The public constructor has
 * mapBindings sort the layout's views into eight slots, and the private constructor casts those
 * slots into the parent's fields. Binding state is a single dirty-flag word guarded by the
 * object's lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No variables or observable fields are bound,
 * so a rebind only resets the flag.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
  /**
   * Maps view ids to slot indexes. mapBindings uses it to place each view carrying one of these
   * ids into the result array, and slot 0 is kept for the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131296857, 1);
    sViewsWithIds.put(2131296829, 2);
    sViewsWithIds.put(2131296830, 3);
    sViewsWithIds.put(2131296766, 4);
    sViewsWithIds.put(2131296560, 5);
    sViewsWithIds.put(2131296912, 6);
    sViewsWithIds.put(2131296692, 7);
  }

  @NonNull
  public final com.google.android.material.card.MaterialCardView mboundView0;

  public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: slot 0 is the root card, and slots 1 through 7 come from the seven table
    // entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  /**
   * Passing 0 local fields means no observable field is watched, which matches onFieldChange
   * returning false.
   */
  private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    // Clears the tag the layout left on the root card, then setRootTag stores this binding on the
    // root so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a pending rebind, so the first executeBindings pass runs even though nothing has
    // been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses the same lock as hasPendingBindings and executeBindings, so the flag is never read
    // half-updated across threads.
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
    // Stores nothing and reports true for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so clearing the flag is the whole rebind. After
        // this, hasPendingBindings returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
