/*
 * Binds the write-to-us layout, whose root is a ConstraintLayout holding one GridView. An instance
 * comes from inflate, which inflates and then binds, or from bind on a view that already exists;
 * either way the grid must be present.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityWriteToUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView myGridView;

  private ActivityWriteToUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteToUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater, so bind gets the layout root instead of the
   * parent. The root is then added by hand when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityWriteToUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_write_to_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteToUsBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // With a single lookup, the labelled block either returns the binding or breaks straight to
    // the throw naming myGridView.
    missingId: {
      id = R.id.myGridView;
      missingName = "myGridView";
      GridView myGridView = rootView.findViewById(id);
      if (myGridView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the passed view is of another
      // type.
      return new ActivityWriteToUsBinding((ConstraintLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
