/*
 * Holds one final WebView reference, assigned once by a subclass constructor after the base
 * binding is set up.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRadarBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  public FragmentRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
