/*
 * Holds the drawer root, the bindings of two included layouts and a bindable MainFragment
 * reference that the subclass pushes into those included bindings.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import weather.storm.radar.forecast.userviews.MainFragment;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainContentBinding mainContent;

  @NonNull
  public final MainMenuBinding mainMenu;

  /**
   * The subclass writes this in setMainFragment, which also marks it dirty and notifies listeners
   * with property id 2.
   */
  @Bindable
  public MainFragment mMainFragment;

  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, MainContentBinding mainContent, MainMenuBinding mainMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.mainMenu = mainMenu;
  }

  public abstract void setMainFragment(@Nullable MainFragment mainFragment);
}
