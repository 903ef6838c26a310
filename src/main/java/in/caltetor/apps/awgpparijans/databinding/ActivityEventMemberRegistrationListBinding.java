/*
 * Binds R.layout.activity_event_member_registration_list, whose only required child is a
 * GridViewScrollable with id myGridView. inflate builds the tree and passes its root to bind,
 * which looks that view up and either returns a binding or throws a NullPointerException naming
 * myGridView.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.GridViewScrollable;

public final class ActivityEventMemberRegistrationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridViewScrollable myGridView;

  /**
   * Private, so bind is the only way to get an instance and myGridView is always non-null here.
   */
  private ActivityEventMemberRegistrationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridViewScrollable myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventMemberRegistrationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventMemberRegistrationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root even when parent is given; bind
    // then requires that root to be a ConstraintLayout, since it casts it.
    View root = inflater.inflate(R.layout.activity_event_member_registration_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventMemberRegistrationListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "myGridView";
      GridViewScrollable myGridView = rootView.findViewById(R.id.myGridView);
      // A null here is the only failure path, so the error message can only ever name myGridView.
      if (myGridView == null) {
        break missingId;
      }

      return new ActivityEventMemberRegistrationListBinding((ConstraintLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
