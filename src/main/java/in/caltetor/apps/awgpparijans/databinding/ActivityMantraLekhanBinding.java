/*
 * Binds the activity_mantra__lekhan layout: a ConstraintLayout root with two
 * FloatingActionButtons, a TextView and a GridView, each as a public final field. bind looks the
 * four children up in order (addAlarmFab, addFab, message, then myGridView) and gives up at the
 * first one that is absent, so a returned binding always holds all four. Both inflate overloads
 * end in bind.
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

public final class ActivityMantraLekhanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addAlarmFab;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final TextView message;

  @NonNull
  public final GridView myGridView;

  private ActivityMantraLekhanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addAlarmFab, @NonNull FloatingActionButton addFab,
      @NonNull TextView message, @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.addAlarmFab = addAlarmFab;
    this.addFab = addFab;
    this.message = message;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMantraLekhanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMantraLekhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true, the root is added to parent afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mantra__lekhan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMantraLekhanBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    missingId: {
      // The recorded names are field names, not resource ids. A layout missing add_alarm_fab
      // throws with a message ending in addAlarmFab, and none of the later lookups run.
      missingId = "addAlarmFab";
      FloatingActionButton addAlarmFab = (FloatingActionButton) rootView.findViewById(R.id.add_alarm_fab);
      if (addAlarmFab == null) {
        break missingId;
      }

      missingId = "addFab";
      FloatingActionButton addFab = (FloatingActionButton) rootView.findViewById(R.id.add_fab);
      if (addFab == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = (TextView) rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "myGridView";
      GridView myGridView = (GridView) rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new ActivityMantraLekhanBinding((ConstraintLayout) rootView, addAlarmFab, addFab,
          message, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
