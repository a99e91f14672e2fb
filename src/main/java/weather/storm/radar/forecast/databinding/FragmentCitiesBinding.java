/*
 * Abstract binding whose only exposed view is the cities RecyclerView. The constructor passes the
 * ViewDataBinding arguments up and stores the list, which must be non-null.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the cities list, assigned once from the Impl's bindings[1].
 */
public abstract class FragmentCitiesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView citiesList;

  public FragmentCitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView citiesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiesList = citiesList;
  }
}
