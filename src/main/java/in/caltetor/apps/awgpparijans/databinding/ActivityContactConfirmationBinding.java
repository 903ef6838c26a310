/*
 * Provides the five views of the activity_contact_confirmation layout, under a ConstraintLayout
 * root, as final fields: two Buttons, a TextView, an EditText and a LinearLayout. inflate produces
 * the tree and bind validates it. A binding is returned only when all five ids are present;
 * otherwise bind throws naming the first one missing.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

@SuppressWarnings("unused")
public final class ActivityContactConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView contact;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout otpWindow;

  @NonNull
  public final Button sendOtp;

  /**
   * Private constructor: bind is the only path, so each field is known to be non-null.
   */
  private ActivityContactConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirm, @NonNull TextView contact, @NonNull EditText otp,
      @NonNull LinearLayout otpWindow, @NonNull Button sendOtp) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.contact = contact;
    this.otp = otp;
    this.otpWindow = otpWindow;
    this.sendOtp = sendOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attaching is asked for it happens through addView,
    // so the returned root is the layout's own top view.
    View root = inflater.inflate(R.layout.activity_contact_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactConfirmationBinding bind(@NonNull View rootView) {
    String id;
    // Checks confirm, contact, otp, otpWindow and sendOtp in that order. id holds whichever was
    // tried last, so the error names exactly the first missing view.
    missingId: {
      id = "confirm";
      Button confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = "contact";
      TextView contact = rootView.findViewById(R.id.contact);
      if (contact == null) {
        break missingId;
      }

      id = "otp";
      EditText otp = rootView.findViewById(R.id.otp);
      if (otp == null) {
        break missingId;
      }

      id = "otpWindow";
      LinearLayout otpWindow = rootView.findViewById(R.id.otpWindow);
      if (otpWindow == null) {
        break missingId;
      }

      id = "sendOtp";
      Button sendOtp = rootView.findViewById(R.id.sendOtp);
      if (sendOtp == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new ActivityContactConfirmationBinding((ConstraintLayout) rootView, confirm, contact,
          otp, otpWindow, sendOtp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
