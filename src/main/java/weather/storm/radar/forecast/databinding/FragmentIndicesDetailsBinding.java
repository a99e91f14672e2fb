/*
 * Holds one final RecyclerView reference, assigned once by a subclass constructor alongside the
 * base binding setup.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentIndicesDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView detailsList;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, and the subclass passes 0 because it
   * observes no fields.
   */
  public FragmentIndicesDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView detailsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsList = detailsList;
  }
}
