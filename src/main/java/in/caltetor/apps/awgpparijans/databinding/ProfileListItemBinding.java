/*
 * Binds one profile list item: four text views (address, awgpAccount, city and name) under a
 * CardView root. Unlike the LinearLayout-rooted bindings, getRoot here returns a CardView. inflate
 * builds profile_list_item and passes the root to bind. bind resolves the children in field order
 * and throws on the first one that is absent.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ProfileListItemBinding implements ViewBinding {
  /**
   * The item's CardView root, kept exactly as passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView awgpAccount;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView name;

  private ProfileListItemBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView awgpAccount, @NonNull TextView city, @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.awgpAccount = awgpAccount;
    this.city = city;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached; the caller must attach it and supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the card take that container's layout params.
    // It is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Lookup order is address, awgpAccount, city, name. So if city and name are both absent, the
    // message names city.
    missingId: {
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        missingId = "address";
        break missingId;
      }
      TextView awgpAccount = rootView.findViewById(R.id.awgpAccount);
      if (awgpAccount == null) {
        missingId = "awgpAccount";
        break missingId;
      }
      TextView city = rootView.findViewById(R.id.city);
      if (city == null) {
        missingId = "city";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new ProfileListItemBinding((CardView) rootView, address, awgpAccount, city, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
