/*
 * Gives typed access to the views of layout_contact_base_options: a LinearLayout root with
 * description and name TextViews and an ImageView icon. The inflate overloads create the root and
 * delegate to bind. bind resolves each child by ID and throws on the first one it cannot find, so
 * a returned binding always has all three views.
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

public final class LayoutContactBaseOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private LayoutContactBaseOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactBaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is inflated detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactBaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does it separately, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_base_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactBaseOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      missingId = "description";
      TextView description = (TextView) rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      missingId = "icon";
      // Any ImageView subclass in the layout passes this cast.
      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      return new LayoutContactBaseOptionsBinding((LinearLayout) rootView, description, icon, name);
    }
    // The label comes from missingId, so a missing icon reads "Missing required view with ID:
    // icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
