/*
 * Binds the sign-up layout, which uses the same ids and view types as LayoutPinChangeBinding
 * except that it has no textView61. That gives four views under a ConstraintLayout root. inflate
 * builds layout_signup and passes the root to bind, which resolves mainView, pin, retypePin and
 * submitButton in that order.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutSignupBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout. mainView is a separate child found by id inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final EditText pin;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final Button submitButton;

  private LayoutSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainView, @NonNull EditText pin, @NonNull EditText retypePin,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.pin = pin;
    this.retypePin = retypePin;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching the root. Attaching is done on its own
    // below, so bind always sees the same root.
    View root = inflater.inflate(R.layout.layout_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Any failed lookup sets its name and breaks to the throw. Success returns before the block
    // ends.
    missingId: {
      ConstraintLayout mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        missingId = "mainView";
        break missingId;
      }
      EditText pin = rootView.findViewById(R.id.pin);
      if (pin == null) {
        missingId = "pin";
        break missingId;
      }
      EditText retypePin = rootView.findViewById(R.id.retypePin);
      if (retypePin == null) {
        missingId = "retypePin";
        break missingId;
      }
      Button submitButton = rootView.findViewById(R.id.submitButton);
      if (submitButton == null) {
        missingId = "submitButton";
        break missingId;
      }
      // Throws ClassCastException if the root element of layout_signup is not a ConstraintLayout.
      return new LayoutSignupBinding((ConstraintLayout) rootView, mainView, pin, retypePin,
          submitButton);
    }
    // For example, if only submitButton is absent, the other three lookups pass and the message
    // reads "Missing required view with ID: submitButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
