/*
 * Binds the activity_mantra_lekhan_parijan_add layout: a LinearLayout root with two EditTexts,
 * mobile and name, and a submit Button. The inflate overloads create the view tree and hand its
 * root to bind. bind finds the three children in that order and throws NullPointerException naming
 * the first one that is absent.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMantraLekhanParijanAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button submit;

  private ActivityMantraLekhanParijanAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mobile, @NonNull EditText name, @NonNull Button submit) {
    this.rootView = rootView;
    this.mobile = mobile;
    this.name = name;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMantraLekhanParijanAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMantraLekhanParijanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_mantra_lekhan_parijan_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMantraLekhanParijanAddBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    missingId: {
      // If mobile is missing, the message ends in mobile and name and submit are never looked up;
      // each later step works the same way.
      missingId = "mobile";
      EditText mobile = (EditText) rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      missingId = "name";
      EditText name = (EditText) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "submit";
      Button submit = (Button) rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other top-level view type fails with
      // ClassCastException.
      return new ActivityMantraLekhanParijanAddBinding((LinearLayout) rootView, mobile, name,
          submit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
