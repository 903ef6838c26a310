/*
 * Exposes the single GridView of the activity_contacts2 layout together with its LinearLayout
 * root. Both inflate overloads end in bind. bind finds the grid by id, throws a
 * NullPointerException naming myGridView if it is absent, and otherwise builds the binding.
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

public final class ActivityContacts2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  private ActivityContacts2Binding(@NonNull LinearLayout rootView, @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContacts2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContacts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is the inflated layout; the later addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_contacts2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContacts2Binding bind(@NonNull View rootView) {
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

      // Requires a LinearLayout root; the cast fails for any other type.
      return new ActivityContacts2Binding((LinearLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
