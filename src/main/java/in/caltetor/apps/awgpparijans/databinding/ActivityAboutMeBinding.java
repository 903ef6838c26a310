/*
 * Holds typed references to the views of the activity_about_me layout: a root ConstraintLayout, a
 * ConstraintLayout with id baseLayout and a GridView with id myGridView. Either inflate method
 * builds the view tree and hands it to bind, which resolves both ids and fails with the missing
 * one's name.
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

@SuppressWarnings("unused")
public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final GridView myGridView;

  private ActivityAboutMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater take layout params from the
    // parent. Attaching is done below by hand, so bind gets the layout's own root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    String id;
    // id names the lookup in progress, and any null breaks to the throw; a layout without
    // myGridView yields "Missing required view with ID: myGridView".
    missingId: {
      id = "baseLayout";
      ConstraintLayout baseLayout = rootView.findViewById(R.id.baseLayout);
      if (baseLayout == null) {
        break missingId;
      }

      id = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ActivityAboutMeBinding((ConstraintLayout) rootView, baseLayout, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
