/*
 * Binds the activity_p_i_n_setup layout, whose root is a LinearLayout, to typed fields for one
 * Button, two EditTexts and two TextViews. inflate builds the view tree and passes its root to
 * bind. bind looks up the five children in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first id it could not find.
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

public final class ActivityPINSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final EditText retypePin;

  @NonNull
  public final EditText retyprPassword;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView60;

  /**
   * Stores references only; bind has already confirmed that each one is non-null.
   */
  private ActivityPINSetupBinding(@NonNull LinearLayout rootView, @NonNull Button getOtpButton,
      @NonNull EditText retypePin, @NonNull EditText retyprPassword, @NonNull TextView textView2,
      @NonNull TextView textView60) {
    this.rootView = rootView;
    this.getOtpButton = getOtpButton;
    this.retypePin = retypePin;
    this.retyprPassword = retyprPassword;
    this.textView2 = textView2;
    this.textView60 = textView60;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPINSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPINSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_p_i_n_setup, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPINSetupBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each findViewById, so on a break it holds the name of the
    // failing view. For example, if retypePin is absent the message ends in retypePin, and
    // retyprPassword and both TextViews are not searched.
    missingId: {
      missingId = "getOtpButton";
      Button getOtpButton = rootView.findViewById(R.id.getOtpButton);
      if (getOtpButton == null) {
        break missingId;
      }

      missingId = "retypePin";
      EditText retypePin = rootView.findViewById(R.id.retypePin);
      if (retypePin == null) {
        break missingId;
      }

      missingId = "retyprPassword";
      EditText retyprPassword = rootView.findViewById(R.id.retyprPassword);
      if (retyprPassword == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "textView60";
      TextView textView60 = rootView.findViewById(R.id.textView60);
      if (textView60 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityPINSetupBinding((LinearLayout) rootView, getOtpButton, retypePin,
          retyprPassword, textView2, textView60);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
