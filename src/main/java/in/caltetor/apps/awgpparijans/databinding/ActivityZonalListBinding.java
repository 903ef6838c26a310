/*
 * Binds the zonal list layout: a LinearLayout root holding one GridView. Inflation and binding
 * follow one path, in which inflate produces the root and bind checks that the grid exists before
 * building the instance.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityZonalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  private ActivityZonalListBinding(@NonNull LinearLayout rootView, @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZonalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout root and not the parent, then
   * adds it to the parent on request; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityZonalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zonal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZonalListBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // A null grid breaks to the throw with missingName set to myGridView.
    missingId: {
      id = R.id.myGridView;
      missingName = "myGridView";
      GridView myGridView = rootView.findViewById(id);
      if (myGridView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityZonalListBinding((LinearLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
