/*
 * Wraps the activity_mission_activities layout, whose ConstraintLayout root is its only exposed
 * view. bind checks the root for null and casts it, with no child lookups, so any ConstraintLayout
 * root is accepted whatever it contains.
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

public final class ActivityMissionActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMissionActivitiesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root comes back; a true flag then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_mission_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionActivitiesBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so null is caught here and reported with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMissionActivitiesBinding((ConstraintLayout) rootView);
  }
}
