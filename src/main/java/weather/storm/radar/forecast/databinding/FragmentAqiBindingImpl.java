/*
 * Concrete binding for the air quality layout. The static table maps each view id to a slot, and
 * the public constructor lets mapBindings fill nine slots from the view tree. The private
 * constructor casts slots 1 to 8 into the superclass fields and keeps slot 0 as rootScroll.
 * Nothing is bound from data, so a rebind only clears the dirty flag.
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

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.tabs.TabLayout;

import weather.storm.radar.forecast.R;

/**
 * Root is a NestedScrollView at index 0; eight views are found by id at indexes 1 to 8. No values
 * are bound.
 */
public class FragmentAqiBindingImpl extends FragmentAqiBinding {

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers start at 1 because slot 0 holds the root. Each slot must match the cast in the
    // private constructor; for example, tab_layout at 5 becomes the TabLayout argument.
    sViewsWithIds.put(R.id.air_progress, 1);
    sViewsWithIds.put(R.id.aqi_desc_text, 2);
    sViewsWithIds.put(R.id.daily_list, 3);
    sViewsWithIds.put(R.id.hourly_list, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.tv_air_pollution, 6);
    sViewsWithIds.put(R.id.tv_description, 7);
    sViewsWithIds.put(R.id.tv_pollution_num, 8);
  }

  @NonNull
  public final NestedScrollView rootScroll;

  public FragmentAqiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root at 0 plus eight id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentAqiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If a slot's view type differs from its cast, building the binding fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
            , (ArcProgress) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TabLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
    );
    // The root is kept here because the abstract class has no field for it.
    this.rootScroll = (NestedScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    // Called last, once every field is assigned.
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
