/*
 * Binds a layout with a FrameLayout root around a single WebView, exposing both as fields and
 * carrying no data variables. The public constructor maps a two-slot array. The private one casts
 * slot 1 to the WebView and slot 0 to the root, tags the root and requests a first rebind.
 * executeBindings then only clears the dirty flag.
 */
package weather.storm.radar.forecast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentRadarBindingImpl extends FragmentRadarBinding {

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131296941, 1);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public FragmentRadarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentRadarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (WebView) bindings[1]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag the root carried for mapping, before setRootTag records this binding on the
    // root view.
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
   * The constructor's invalidateAll overwrites this all-ones starting value with 0x1, because
   * field initializers run before the constructor body.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
