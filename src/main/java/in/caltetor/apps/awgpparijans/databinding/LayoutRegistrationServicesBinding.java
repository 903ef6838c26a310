/*
 * Binds the registration-services layout, whose only required child is the check box checkBox2
 * inside a LinearLayout root. inflate builds the tree from layout_registration_services, and bind
 * resolves the single child.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutRegistrationServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox2;

  private LayoutRegistrationServicesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox2) {
    this.rootView = rootView;
    this.checkBox2 = checkBox2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegistrationServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegistrationServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only sizes the root. The addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.layout_registration_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegistrationServicesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      // This is the one required lookup, so when it fails the message always ends with
      // "checkBox2".
      CheckBox checkBox2 = rootView.findViewById(R.id.checkBox2);
      if (checkBox2 == null) {
        missingId = "checkBox2";
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutRegistrationServicesBinding((LinearLayout) rootView, checkBox2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
