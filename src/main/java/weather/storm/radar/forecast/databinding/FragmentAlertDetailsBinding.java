package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The fragment_alert_details layout binds no view beyond its root.
 */
public abstract class FragmentAlertDetailsBinding extends ViewDataBinding {
  public FragmentAlertDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
