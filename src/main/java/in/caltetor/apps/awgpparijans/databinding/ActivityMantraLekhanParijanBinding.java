/*
 * Binds the activity_mantra_lekhan_parijan layout: a ConstraintLayout root with a
 * FloatingActionButton, a TextView and a GridView. Both inflate overloads build the tree and pass
 * its root to bind. bind resolves addFab, lebel1 and myGridView in that order and returns a
 * binding only when all three exist, so every public field of an instance is non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMantraLekhanParijanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final TextView lebel1;

  @NonNull
  public final GridView myGridView;

  private ActivityMantraLekhanParijanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull TextView lebel1,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.lebel1 = lebel1;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMantraLekhanParijanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMantraLekhanParijanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. Attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mantra_lekhan_parijan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMantraLekhanParijanBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    missingId: {
      // The recorded name is the field name, while the lookup uses add_fab, so a missing add_fab
      // gives a message ending in addFab.
      missingId = "addFab";
      FloatingActionButton addFab = (FloatingActionButton) rootView.findViewById(R.id.add_fab);
      if (addFab == null) {
        break missingId;
      }

      missingId = "lebel1";
      TextView lebel1 = (TextView) rootView.findViewById(R.id.lebel1);
      if (lebel1 == null) {
        break missingId;
      }

      missingId = "myGridView";
      GridView myGridView = (GridView) rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityMantraLekhanParijanBinding((ConstraintLayout) rootView, addFab, lebel1,
          myGridView);
    }
    // Reached only through a break, so missingId holds the name of the lookup that broke out,
    // never a later one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
