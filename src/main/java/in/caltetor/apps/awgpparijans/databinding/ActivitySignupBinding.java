/*
 * Binds the signup screen's layout to typed references for a contact field, OTP and PIN entry
 * fields, a retype-PIN field, two buttons, two layouts and two text views. Both inflate overloads
 * run through bind, which resolves the ten ids in declaration order. It builds the binding only if
 * every id is found; otherwise it throws, naming the first absent view. The constructor is private
 * and called only from bind, so every public field is non-null on a live binding.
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

public final class ActivitySignupBinding implements ViewBinding {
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

  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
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

  /**
   * Uses a null parent, so the root's layout attributes have no parent to produce layout params
   * from, and the view is not attached.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match parent
    // without adding it. The addView call below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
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

      // Example: a layout holding contact, getOtpButton, linearLayout and mainView but not otp
      // throws "Missing required view with ID: otp", and pin and the later ids are never looked
      // up.
      missingId = "otp";
      EditText otp = rootView.findViewById(R.id.otp);
      if (otp == null) {
        break missingId;
      }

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

      // All ten lookups succeeded. The cast to LinearLayout throws ClassCastException if the root
      // element of the layout is another type.
      return new ActivitySignupBinding((LinearLayout) rootView, contact, getOtpButton, linearLayout,
          mainView, otp, pin, retypePin, submitButton, textView2, textView3);
    }
    // The message uses the field name, which here matches the resource id name for each view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
