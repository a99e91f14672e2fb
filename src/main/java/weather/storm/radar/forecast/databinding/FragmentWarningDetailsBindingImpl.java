/*
 * Builds a FragmentWarningDetailsBinding from an inflated root whose top view is a
 * NestedScrollView. mapBindings fills 16 slots through the id table, the private constructor casts
 * them into the parent's fields, and the root is kept in its own field and tagged with this
 * binding. One lock-guarded long tracks pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it for nonzero. No variable or
 * observable field is bound, so rebinding leaves every view unchanged.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWarningDetailsBindingImpl extends FragmentWarningDetailsBinding {
  /**
   * Fifteen entries map view ids to slots 1 to 15. A view whose id is missing from this table gets
   * no slot, and its constructor argument would be null.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131296841, 1);
    sViewsWithIds.put(2131296526, 2);
    sViewsWithIds.put(2131296560, 3);
    sViewsWithIds.put(2131296828, 4);
    sViewsWithIds.put(2131296827, 5);
    sViewsWithIds.put(2131296873, 6);
    sViewsWithIds.put(2131296872, 7);
    sViewsWithIds.put(2131296846, 8);
    sViewsWithIds.put(2131296845, 9);
    sViewsWithIds.put(2131296871, 10);
    sViewsWithIds.put(2131296870, 11);
    sViewsWithIds.put(2131296876, 12);
    sViewsWithIds.put(2131296875, 13);
    sViewsWithIds.put(2131296859, 14);
    sViewsWithIds.put(2131296858, 15);
  }

  @NonNull
  public final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentWarningDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root at slot 0 plus the fifteen table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private FragmentWarningDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers do not follow parameter order. For example, tvAreaName reads slot 5,
    // tvDescription reads slot 1 and tvSummary reads slot 13, so a layout change needs the
    // slot checked for each argument.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        );
    // The parent has no field for the root, so this class keeps it. Clearing its tag and then
    // calling setRootTag links this binding to the root view.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first rebind, leaving hasPendingBindings true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock is shared with hasPendingBindings and executeBindings, which read and clear the
        // same word.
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
    // Stores nothing and returns true for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, clearing the flag completes the rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
