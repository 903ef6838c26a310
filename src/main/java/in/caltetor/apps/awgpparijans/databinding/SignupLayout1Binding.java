/*
 * Typed holder for the views of the signup_layout1 layout: a LinearLayout root with three buttons,
 * a ConstraintLayout, two EditText fields and two TextViews. Both inflate overloads end in bind,
 * which looks each view up by its ID and builds the binding only once every one is found. Fields
 * are final and set once in the private constructor, so a binding always reflects the tree it was
 * built from.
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

public final class SignupLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button forgatePassword;

  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final EditText pin;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private SignupLayout1Binding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button forgatePassword, @NonNull Button getOtpButton,
      @NonNull ConstraintLayout mainView, @NonNull EditText pin, @NonNull EditText retypePin,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.forgatePassword = forgatePassword;
    this.getOtpButton = getOtpButton;
    this.mainView = mainView;
    this.pin = pin;
    this.retypePin = retypePin;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout parameters are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.signup_layout1, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupLayout1Binding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its name in missingId before checking, so breaking out of this labelled
    // block leaves the first absent view's name for the exception below; later views are not
    // looked up.
    missingId: {
      missingId = "cancelButton";
      Button cancelButton = rootView.findViewById(R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      missingId = "forgatePassword";
      Button forgatePassword = rootView.findViewById(R.id.forgatePassword);
      if (forgatePassword == null) {
        break missingId;
      }

      missingId = "getOtpButton";
      Button getOtpButton = rootView.findViewById(R.id.getOtpButton);
      if (getOtpButton == null) {
        break missingId;
      }

      missingId = "mainView";
      ConstraintLayout mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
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

      // The root is cast to LinearLayout, so a root of any other view type fails here with a
      // ClassCastException even when all IDs were found.
      return new SignupLayout1Binding((LinearLayout) rootView, cancelButton, forgatePassword,
          getOtpButton, mainView, pin, retypePin, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
