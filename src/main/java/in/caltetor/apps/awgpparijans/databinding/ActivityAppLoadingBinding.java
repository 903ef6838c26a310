/*
 * Binds the activity_app_loading layout, whose root is a LinearLayout, to six typed fields: three
 * Buttons, two EditTexts and a TextView. inflate creates the tree and passes it to bind. bind
 * resolves every id in the listed order and either returns a binding with every field set or
 * throws naming the first absent view, so callers never see a null field.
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
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

@SuppressWarnings("unused")
public final class ActivityAppLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button forgatePassword;

  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final EditText pin;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so every instance comes from bind with all seven views already checked non-null.
   */
  private ActivityAppLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button forgatePassword,
      @NonNull Button getOtpButton, @NonNull EditText pin, @NonNull EditText retypePin,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.forgatePassword = forgatePassword;
    this.getOtpButton = getOtpButton;
    this.pin = pin;
    this.retypePin = retypePin;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's root, not parent, is what bind searches and
    // casts. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLoadingBinding bind(@NonNull View rootView) {
    String id;
    // Each step records the field name in id before the lookup, and break jumps over the return to
    // the throw below. The recorded name is the field's, not the resource's: a missing
    // R.id.cancel_button is reported as cancelButton.
    missingId: {
      id = "cancelButton";
      Button cancelButton = rootView.findViewById(R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = "forgatePassword";
      Button forgatePassword = rootView.findViewById(R.id.forgatePassword);
      if (forgatePassword == null) {
        break missingId;
      }

      id = "getOtpButton";
      Button getOtpButton = rootView.findViewById(R.id.getOtpButton);
      if (getOtpButton == null) {
        break missingId;
      }

      id = "pin";
      EditText pin = rootView.findViewById(R.id.pin);
      if (pin == null) {
        break missingId;
      }

      id = "retypePin";
      EditText retypePin = rootView.findViewById(R.id.retypePin);
      if (retypePin == null) {
        break missingId;
      }

      id = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new ActivityAppLoadingBinding((LinearLayout) rootView, cancelButton, forgatePassword,
          getOtpButton, pin, retypePin, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
