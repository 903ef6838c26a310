/*
 * Binds the sub-zone list layout's LinearLayout root to a title text view and a grid view. Both
 * inflate overloads hand the inflated root to bind, which checks gridTitle and then myGridView and
 * throws, naming the first one not found.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivitySubZoneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final GridView myGridView;

  private ActivitySubZoneListBinding(@NonNull LinearLayout rootView, @NonNull TextView gridTitle,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.gridTitle = gridTitle;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params.
    // attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sub_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubZoneListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name set.
    String missingId;
    missingId: {
      missingId = "gridTitle";
      TextView gridTitle = rootView.findViewById(R.id.gridTitle);
      if (gridTitle == null) {
        break missingId;
      }

      missingId = "myGridView";
      // Checked second, so a layout missing both views reports gridTitle.
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivitySubZoneListBinding((LinearLayout) rootView, gridTitle, myGridView);
    }
    // Example: with gridTitle present and myGridView absent, the message ends in myGridView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
