/*
 * Binds the activity_contact_list layout: a LinearLayout root with a TextView, a GridView and an
 * EditText, each exposed as a final field. inflate builds the tree detached unless asked to
 * attach, then calls bind. bind checks the three views in the order message, grid, search box and
 * stops at the first absent one with a NullPointerException. Callers get either a binding whose
 * every field is non-null or an exception, never a partial binding.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final EditText searchQuery;

  private ActivityContactListBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull GridView myGridView, @NonNull EditText searchQuery) {
    this.rootView = rootView;
    this.message = message;
    this.myGridView = myGridView;
    this.searchQuery = searchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually keeps root as the inflated layout; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.message;
      missingId = "message";
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.myGridView;
      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(id);
      if (myGridView == null) {
        break missingId;
      }

      // The resource id is search_query but the reported name is searchQuery, so a missing search
      // box yields "Missing required view with ID: searchQuery".
      id = R.id.search_query;
      missingId = "searchQuery";
      EditText searchQuery = rootView.findViewById(id);
      if (searchQuery == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new ActivityContactListBinding((LinearLayout) rootView, message, myGridView,
          searchQuery);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
