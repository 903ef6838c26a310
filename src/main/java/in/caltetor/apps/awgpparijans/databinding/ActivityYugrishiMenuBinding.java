/*
 * Binds the yugrishi menu layout: a LinearLayout root holding a GridView and an EditText. The
 * inflate overloads inflate the layout and then delegate to bind, which resolves both views before
 * constructing the instance, so a caller that holds a binding always has both references.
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

public final class ActivityYugrishiMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final EditText search;

  private ActivityYugrishiMenuBinding(@NonNull LinearLayout rootView,
      @NonNull GridView myGridView, @NonNull EditText search) {
    this.rootView = rootView;
    this.myGridView = myGridView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYugrishiMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, since it would then return the parent; bind needs the root,
   * which is added by hand when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityYugrishiMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yugrishi_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYugrishiMenuBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // The grid is checked before the search field; if both are missing, the message names
    // myGridView.
    missingId: {
      id = R.id.myGridView;
      missingName = "myGridView";
      GridView myGridView = rootView.findViewById(id);
      if (myGridView == null) {
        break missingId;
      }

      id = R.id.search;
      missingName = "search";
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, and rootView must be a LinearLayout for the
      // cast.
      return new ActivityYugrishiMenuBinding((LinearLayout) rootView, myGridView, search);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
