/*
 * Gives code typed access to the views of a menu list row layout: the root LinearLayout, a nested
 * baseItem LinearLayout, the icon ImageView and the name TextView. A caller either inflates the
 * layout through one of the inflate overloads, which both end in bind, or passes an existing root
 * straight to bind. bind resolves every child before constructing, so a returned binding never
 * holds a null child view.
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
 * A view binding for the [R.layout.adaprot_menu_list] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class AdaprotMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private AdaprotMenuListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseItem,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.baseItem = baseItem;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaprotMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not generated from any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaprotMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaprot_menu_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, as addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaprotMenuListBinding bind(@NonNull View rootView) {
    String missingId;
    // A null from any lookup stores that view's name and jumps past the return to the
    // NullPointerException below; baseItem is checked first, so it is the name reported when
    // several views are missing.
    missingId: {
      LinearLayout baseItem = (LinearLayout) rootView.findViewById(R.id.baseItem);
      if (baseItem == null) {
        missingId = "baseItem";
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

      return new AdaprotMenuListBinding((LinearLayout) rootView, baseItem, icon, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
