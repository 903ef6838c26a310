/*
 * Binds the activity_login_view layout: a LinearLayout root holding three Buttons, a
 * ConstraintLayout, an EditText and a TextView, each exposed as a public final field. bind
 * resolves the six children in a fixed order, changeContact first and textView2 last, and stops at
 * the first one that is absent. The inflate overloads only produce the root view and pass it to
 * bind, so an instance exists only when all six lookups succeeded.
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

public final class ActivityLoginViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeContact;

  @NonNull
  public final Button forgatePassword;

  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final TextView textView2;

  private ActivityLoginViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeContact, @NonNull Button forgatePassword, @NonNull Button getOtpButton,
      @NonNull ConstraintLayout mainView, @NonNull EditText retypePin,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.changeContact = changeContact;
    this.forgatePassword = forgatePassword;
    this.getOtpButton = getOtpButton;
    this.mainView = mainView;
    this.retypePin = retypePin;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a non-null parent only supplies layout
    // params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // Each step records the next field name before its lookup, so a break leaves missingId naming
    // the view that failed. For example, with no forgatePassword in the layout, the message ends
    // in forgatePassword and the lookups for getOtpButton through textView2 never run.
    missingId: {
      missingId = "changeContact";
      Button changeContact = (Button) rootView.findViewById(R.id.changeContact);
      if (changeContact == null) {
        break missingId;
      }

      missingId = "forgatePassword";
      Button forgatePassword = (Button) rootView.findViewById(R.id.forgatePassword);
      if (forgatePassword == null) {
        break missingId;
      }

      missingId = "getOtpButton";
      Button getOtpButton = (Button) rootView.findViewById(R.id.getOtpButton);
      if (getOtpButton == null) {
        break missingId;
      }

      missingId = "mainView";
      ConstraintLayout mainView = (ConstraintLayout) rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      missingId = "retypePin";
      EditText retypePin = (EditText) rootView.findViewById(R.id.retypePin);
      if (retypePin == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityLoginViewBinding((LinearLayout) rootView, changeContact, forgatePassword,
          getOtpButton, mainView, retypePin, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
