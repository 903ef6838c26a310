/*
 * Binds the activity_listview layout, whose root is itself a TextView, and exposes it through
 * getRoot and a label field. bind finds label by id under the given root and throws
 * NullPointerException naming label if it is not found. The inflate overloads only inflate the
 * layout and hand the result to bind.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityListviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ActivityListviewBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "label";
      // findViewById also checks the view it is called on, so label and the root can be the same
      // TextView when the root carries this id.
      TextView label = (TextView) rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      // The cast means the layout's top view must be a TextView, or ClassCastException is thrown
      // instead of the missing-view error.
      return new ActivityListviewBinding((TextView) rootView, label);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
