/*
 * Holds typed references to the views of a search layout: a text input, two RecyclerView lists, an
 * icon, a card and a text view. Each reference is passed in once through the constructor and kept
 * in a final field. A SearchFragment variable is declared for binding, and setSearchFragment is
 * left to the implementing subclass.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import weather.storm.radar.forecast.userviews.SearchFragment;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public SearchFragment mSearchFragment;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of watched
   * observable fields. The views passed in must come from the inflated layout, because the final
   * fields are never reassigned.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, RecyclerView searchResults, ImageView searchIcon,
      MaterialCardView searchCard, RecyclerView historyList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchResults = searchResults;
    this.searchIcon = searchIcon;
    this.searchCard = searchCard;
    this.historyList = historyList;
    this.emptyText = emptyText;
  }

  /**
   * Null is accepted, which clears the variable for any expression that reads it.
   */
  public abstract void setSearchFragment(@Nullable SearchFragment searchFragment);
}
