/*
 * Keeps final references to three views of a settings layout: a separator view, a RecyclerView and
 * a material switch. It declares no bound variable.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final View separatorView;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final SwitchMaterial switchNotification;

  /**
   * View arguments are matched by position with FragmentSettingBindingImpl. Reordering these
   * parameters needs the same change there, and several share the TextView type, so a swap would
   * still compile.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separatorView, RecyclerView settingsList, SwitchMaterial switchNotification,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorView = separatorView;
    this.settingsList = settingsList;
    this.switchNotification = switchNotification;
  }
}
