/*
 * Base type of the main activity's data binding: ActivityMainBindingImpl hands the root
 * ConstraintLayout and Toolbar from its bindings array to this constructor, which stores them in
 * final fields.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the activity's root ConstraintLayout (slot 0) and its Toolbar (slot 1).
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout parentView, Toolbar toolbar) {
    // _localFieldCount is the count of observed fields; ActivityMainBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.parentView = parentView;
    this.toolbar = toolbar;
  }
}
