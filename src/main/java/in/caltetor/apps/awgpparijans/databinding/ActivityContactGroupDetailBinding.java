/*
 * Wraps the activity_contact_group_detail layout, whose LinearLayout root holds a single required
 * GridView exposed as myGridView. The inflate overloads build the tree and pass it to bind. bind
 * looks the grid up by id and either builds the binding or throws naming the missing view.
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

public final class ActivityContactGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  private ActivityContactGroupDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityContactGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_group_detail, parent, false);
    // Inflation itself never attaches, so the returned root is the layout, not the parent;
    // attaching here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactGroupDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is named in the exception.
    int id;
    String missingId;
    // If R.id.myGridView is absent, the break skips the constructor and the message reads "Missing
    // required view with ID: myGridView".
    missingId: {
      id = R.id.myGridView;
      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(id);
      if (myGridView == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type fails the cast.
      return new ActivityContactGroupDetailBinding((LinearLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
