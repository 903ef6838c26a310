/*
 * Binds the activity_district_list layout: a LinearLayout root holding a GridView and a search
 * EditText. inflate builds the tree and passes it to bind. bind looks up the grid first and the
 * search box second, and throws a NullPointerException naming the first missing view.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityDistrictListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final EditText searchQuery;

  private ActivityDistrictListBinding(@NonNull LinearLayout rootView, @NonNull GridView myGridView,
      @NonNull EditText searchQuery) {
    this.rootView = rootView;
    this.myGridView = myGridView;
    this.searchQuery = searchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistrictListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistrictListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout itself; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_district_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistrictListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.myGridView;
      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(id);
      if (myGridView == null) {
        break missingId;
      }

      // Looked up as R.id.search_query but reported as searchQuery; for example, a layout with a
      // grid but no search box throws "Missing required view with ID: searchQuery".
      id = R.id.search_query;
      missingId = "searchQuery";
      EditText searchQuery = rootView.findViewById(id);
      if (searchQuery == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityDistrictListBinding((LinearLayout) rootView, myGridView, searchQuery);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
