/*
 * Binds the activity_mangal_contacts layout: a LinearLayout root and a GridView found by id
 * myGridView. The inflate overloads build the view tree and pass its root to bind. bind either
 * returns a binding holding both references or throws NullPointerException naming myGridView when
 * the grid is missing.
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

public final class ActivityMangalContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  private ActivityMangalContactsBinding(@NonNull LinearLayout rootView,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMangalContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMangalContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, when asked for, happens only after
    // inflation. It needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_mangal_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMangalContactsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "myGridView";
      GridView myGridView = (GridView) rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityMangalContactsBinding((LinearLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
