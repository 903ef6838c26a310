/*
 * Holds direct references to the views of a grid item layout: a LinearLayout root, the bubble and
 * name TextViews and the icon ImageView. Both inflate overloads inflate the layout and pass its
 * root to bind, which can also be called on a view that was inflated elsewhere. bind finds each
 * child by ID and only then calls the private constructor, so the three child fields of any
 * instance are non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * A view binding for the [R.layout.adaprot_menu_grid_item] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class AdaprotMenuGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private AdaprotMenuGridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bubble,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaprotMenuGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaprotMenuGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater size the root from parent's layout parameters
    // without attaching it; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.adaprot_menu_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaprotMenuGridItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order bubble, icon, name; the first one that returns null sets missingId
    // and breaks out of this labeled block straight to the throw.
    missingId: {
      TextView bubble = (TextView) rootView.findViewById(R.id.bubble);
      if (bubble == null) {
        missingId = "bubble";
        break missingId;
      }

      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }

      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new AdaprotMenuGridItemBinding((LinearLayout) rootView, bubble, icon, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
