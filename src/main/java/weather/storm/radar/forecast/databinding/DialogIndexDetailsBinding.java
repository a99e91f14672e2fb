/*
 * Exposes the dialog's LinearLayout root and four TextViews. Both inflate overloads inflate the
 * layout detached, attach it when asked, and then go through bind. bind looks each view up by id
 * and throws on the first one it cannot find, so a binding exists only when all four views are
 * present.
 */
package weather.storm.radar.forecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.storm.radar.forecast.R;

/**
 * View binding of dialog_index_details (the details dialog of the indices screen).
 */
public final class DialogIndexDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView detailNote;

  @NonNull
  public final TextView titleText;

  private DialogIndexDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView detailLabel, @NonNull TextView detailNote, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.detailLabel = detailLabel;
    this.detailNote = detailNote;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards; when attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_index_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexDetailsBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found, for the exception message.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's id; reaching
    // the return means all four views were found.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detail_label;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.detail_note;
      TextView detailNote = ViewBindings.findChildViewById(rootView, id);
      if (detailNote == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new DialogIndexDetailsBinding((LinearLayout) rootView, closeButton, detailLabel,
          detailNote, titleText);
    }
    // getResourceName turns the int id into its full resource name, so a missing detail_note is
    // reported by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
