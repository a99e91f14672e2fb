/*
 * Builds a FragmentShareBinding from an inflated root. mapBindings fills 27 slots using the id
 * table, the private constructor casts those slots into the parent's fields, and the root tag is
 * then set so the binding can be found from the view. Dirty state is one long guarded by the
 * object's lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. With no variables or observable fields, a rebind changes no view.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import weather.storm.radar.forecast.R;

public class FragmentShareBindingImpl extends FragmentShareBinding {
  /**
   * Keys are view ids, two of them written as R.id constants, and values are slot indexes 1 to 26.
   * SparseIntArray keeps only the last slot stored for a repeated key.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131296877, 1);
    sViewsWithIds.put(2131296917, 2);
    sViewsWithIds.put(2131296890, 3);
    sViewsWithIds.put(2131296891, 4);
    sViewsWithIds.put(2131296831, 5);
    sViewsWithIds.put(2131296363, 6);
    sViewsWithIds.put(2131296929, 7);
    sViewsWithIds.put(2131296922, 8);
    sViewsWithIds.put(2131296923, 9);
    sViewsWithIds.put(2131296863, 10);
    sViewsWithIds.put(2131296864, 11);
    sViewsWithIds.put(2131296842, 12);
    sViewsWithIds.put(2131296843, 13);
    sViewsWithIds.put(2131296914, 14);
    sViewsWithIds.put(2131296915, 15);
    sViewsWithIds.put(R.id.line1, 16);
    sViewsWithIds.put(2131296821, 17);
    sViewsWithIds.put(2131296562, 18);
    sViewsWithIds.put(2131296826, 19);
    sViewsWithIds.put(2131296355, 20);
    sViewsWithIds.put(R.id.line3, 21);
    sViewsWithIds.put(2131296532, 22);
    sViewsWithIds.put(2131296907, 23);
    sViewsWithIds.put(2131296844, 24);
    sViewsWithIds.put(2131296538, 25);
    sViewsWithIds.put(2131296535, 26);
  }

  public FragmentShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: the root at slot 0 plus the 26 table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }
  /**
   * A local field count of 0 means ViewDataBinding watches no observable fields, consistent with
   * onFieldChange returning false.
   */
  private FragmentShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass parameters, not the slot numbers. For example,
    // shareList reads slot 20, tvAir reads slot 17 and contentLayout reads slot 0, which is
    // the root.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[25]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[7]
        );
    // contentLayout is the root taken from slot 0. Its tag is cleared before setRootTag stores
    // this binding on that same view.
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding marked dirty, so one rebind pass is queued right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0 is used. The field starts as all ones, which also counts as pending, so
    // hasPendingBindings is true before and after this call.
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
    // Stores nothing and returns true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    // The lock pairs with invalidateAll. Clearing to 0 makes hasPendingBindings return false until
    // the next invalidation.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
