/*
 * Holds a single final RecyclerView reference and declares no bound variable.
 * FragmentWarningBindingImpl supplies that view from its root slot.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWarningBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView warningList;

  public FragmentWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView warningList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningList = warningList;
  }
}
