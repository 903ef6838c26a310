/*
 * Binds R.layout.activity_forgate_password, whose root is a LinearLayout, exposing its nine id'd
 * children (text fields, buttons, text views and two nested layouts) as typed fields. inflate
 * creates the tree and passes its root to bind. bind looks the views up in a fixed order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * view it did not find.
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

public final class ActivityForgatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final Button getOtpButton;

  /**
   * linearLayout and mainView are nested containers found by id inside the root, distinct from
   * rootView itself.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final EditText otp;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Stores references only; bind checks that every argument is non-null before calling it.
   */
  private ActivityForgatePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull Button getOtpButton, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout mainView, @NonNull EditText otp, @NonNull EditText retypePin,
      @NonNull Button submitButton, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contact = contact;
    this.getOtpButton = getOtpButton;
    this.linearLayout = linearLayout;
    this.mainView = mainView;
    this.otp = otp;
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
  public static ActivityForgatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityForgatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root is the inflated layout root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_forgate_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgatePasswordBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this block to the throw; e.g. if the layout lacks R.id.otp,
    // contact through mainView are found, missingId becomes otp, and the message reads Missing
    // required view with ID: otp.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityForgatePasswordBinding((LinearLayout) rootView, contact, getOtpButton,
          linearLayout, mainView, otp, retypePin, submitButton, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
