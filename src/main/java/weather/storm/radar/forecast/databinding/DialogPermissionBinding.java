/*
 * Abstract data-binding class for the permission dialog layout. A subclass passes the four views
 * it found to the constructor, which keeps them in final fields. The subclass also implements
 * setPermissionDialog, which stores the dialog for the layout's expressions.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import weather.storm.radar.forecast.userviews.PermissionDialog;

/**
 * Holds the permission dialog's views and its bindable PermissionDialog.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final MaterialButton mbOk;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView bodyText;

  /**
   * Set through setPermissionDialog, which also marks it dirty and notifies property 1.
   */
  @Bindable
  public PermissionDialog permissionDialog;

  public DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleImageView, MaterialButton mbOk, TextView messageText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleImageView = titleImageView;
    this.mbOk = mbOk;
    this.messageText = messageText;
    this.bodyText = bodyText;
  }

  public abstract void setPermissionDialog(@Nullable PermissionDialog permissionDialog);
}
