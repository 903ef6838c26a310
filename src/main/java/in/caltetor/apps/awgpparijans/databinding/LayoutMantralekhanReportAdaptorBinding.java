/*
 * Binds layout_mantralekhan_report_adaptor, a LinearLayout root with mobile and name TextViews, to
 * typed fields. Both inflate overloads inflate the root and call bind. bind looks up each TextView
 * by ID and throws with the first missing field's name, so a returned binding always holds both
 * views.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutMantralekhanReportAdaptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  private LayoutMantralekhanReportAdaptorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mobile, @NonNull TextView name) {
    this.rootView = rootView;
    this.mobile = mobile;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMantralekhanReportAdaptorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMantralekhanReportAdaptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_mantralekhan_report_adaptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMantralekhanReportAdaptorBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      missingId = "mobile";
      TextView mobile = (TextView) rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      // Reached only once mobile is found, so a missing name with mobile present reports "name".
      missingId = "name";
      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMantralekhanReportAdaptorBinding((LinearLayout) rootView, mobile, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
