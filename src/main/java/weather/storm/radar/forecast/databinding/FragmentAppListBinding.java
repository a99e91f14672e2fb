/*
 * Abstract binding for the app list layout. The constructor hands its first three arguments to
 * ViewDataBinding and keeps the RecyclerView, which callers must supply non-null, in appList.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The root of fragment_app_list is the apps RecyclerView itself.
 */
public abstract class FragmentAppListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appList;

  public FragmentAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView appList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appList = appList;
  }
}
