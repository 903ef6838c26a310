/*
 * Binds one menu-list row with a description and a name text view under a LinearLayout root.
 * inflate builds layout_yugrishi_menu_list and passes it to bind, which finds both views by id.
 * When one is absent, bind fails before any binding exists.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutYugrishiMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private LayoutYugrishiMenuListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYugrishiMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYugrishiMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only sizes the row; addView below attaches it on
    // request.
    View root = inflater.inflate(R.layout.layout_yugrishi_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYugrishiMenuListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // description is looked up first, so when both views are absent the message ends with
    // "description".
    missingId: {
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        missingId = "description";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutYugrishiMenuListBinding((LinearLayout) rootView, description, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
