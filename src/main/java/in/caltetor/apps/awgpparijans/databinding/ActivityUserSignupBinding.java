/*
 * Binds the user signup layout, rooted in a LinearLayout, to typed references for its contact,
 * OTP, PIN and retype-PIN fields, its OTP and submit buttons, two nested layouts and two text
 * views. Callers use either inflate overload or bind an existing view, and every path ends in
 * bind, which resolves all ten ids in a fixed order. The first lookup that comes back null aborts
 * the binding with an exception naming that view, so a constructed binding never holds a null
 * field.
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

public final class ActivityUserSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final EditText otp;

  @NonNull
  public final EditText pin;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private ActivityUserSignupBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull Button getOtpButton, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout mainView, @NonNull EditText otp, @NonNull EditText pin,
      @NonNull EditText retypePin, @NonNull Button submitButton, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contact = contact;
    this.getOtpButton = getOtpButton;
    this.linearLayout = linearLayout;
    this.mainView = mainView;
    this.otp = otp;
    this.pin = pin;
    this.retypePin = retypePin;
    this.submitButton = submitButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. The addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSignupBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name set.
    String missingId;
    missingId: {
      missingId = "contact";
      EditText contact = rootView.findViewById(R.id.contact);
      if (contact == null) {
        break missingId;
      }

      missingId = "getOtpButton";
      Button getOtpButton = rootView.findViewById(R.id.getOtpButton);
      if (getOtpButton == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "mainView";
      ConstraintLayout mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      missingId = "otp";
      EditText otp = rootView.findViewById(R.id.otp);
      if (otp == null) {
        break missingId;
      }

      // Example: if otp is found but pin is not, the exception reads "Missing required view with
      // ID: pin", and retypePin and the later ids are never searched.
      missingId = "pin";
      EditText pin = rootView.findViewById(R.id.pin);
      if (pin == null) {
        break missingId;
      }

      missingId = "retypePin";
      EditText retypePin = rootView.findViewById(R.id.retypePin);
      if (retypePin == null) {
        break missingId;
      }

      missingId = "submitButton";
      Button submitButton = rootView.findViewById(R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root element is of
      // another type, even after all ten views were found.
      return new ActivityUserSignupBinding((LinearLayout) rootView, contact, getOtpButton,
          linearLayout, mainView, otp, pin, retypePin, submitButton, textView2, textView3);
    }
    // Reached only through a break, so missingId always names one of the ten views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
