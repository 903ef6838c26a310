/*
 * Binds the activity_public layout: a ConstraintLayout root holding a GridViewScrollable from the
 * app's lib package and a Button. inflate creates the tree and attaches it when asked, then bind
 * resolves both children. bind either builds the binding or throws a NullPointerException naming
 * the first missing id.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.GridViewScrollable;

public final class ActivityPublicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GridViewScrollable, so the generic result of findViewById is cast to that class; a
   * view with this id of another type throws ClassCastException in bind.
   */
  @NonNull
  public final GridViewScrollable gridview;

  @NonNull
  public final Button loginButton;

  private ActivityPublicBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridViewScrollable gridview, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicBinding bind(@NonNull View rootView) {
    String missingId;
    // gridview is checked first, so if both views are absent the message names gridview, not
    // loginButton.
    missingId: {
      missingId = "gridview";
      GridViewScrollable gridview = rootView.findViewById(R.id.gridview);
      if (gridview == null) {
        break missingId;
      }

      missingId = "loginButton";
      Button loginButton = rootView.findViewById(R.id.loginButton);
      if (loginButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPublicBinding((ConstraintLayout) rootView, gridview, loginButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
