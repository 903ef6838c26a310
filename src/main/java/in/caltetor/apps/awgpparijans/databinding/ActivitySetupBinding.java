/*
 * Binds the setup screen's layout, whose root is a LinearLayout, to typed references for a contact
 * field, a submit button, a ConstraintLayout and four text views. Both inflate overloads end in
 * bind. bind looks up each of the seven ids in a fixed order and either builds the binding or
 * throws, naming the first view it could not find. Instances come only from bind, so every public
 * field is non-null once a binding exists.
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

public final class ActivitySetupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to LinearLayout, so
   * a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView69;

  private ActivitySetupBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull ConstraintLayout mainView, @NonNull Button submitButton,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView68,
      @NonNull TextView textView69) {
    this.rootView = rootView;
    this.contact = contact;
    this.mainView = mainView;
    this.submitButton = submitButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView68 = textView68;
    this.textView69 = textView69;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without attaching the view. Attachment happens only below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name set.
    String missingId;
    missingId: {
      // The order matters only for the message: if both contact and submitButton are absent, the
      // exception names contact because it is checked first.
      missingId = "contact";
      EditText contact = rootView.findViewById(R.id.contact);
      if (contact == null) {
        break missingId;
      }

      missingId = "mainView";
      ConstraintLayout mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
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

      missingId = "textView68";
      TextView textView68 = rootView.findViewById(R.id.textView68);
      if (textView68 == null) {
        break missingId;
      }

      missingId = "textView69";
      TextView textView69 = rootView.findViewById(R.id.textView69);
      if (textView69 == null) {
        break missingId;
      }

      return new ActivitySetupBinding((LinearLayout) rootView, contact, mainView, submitButton,
          textView2, textView3, textView68, textView69);
    }
    // Example: a layout missing textView68 but holding the other ids throws with the message
    // "Missing required view with ID: textView68".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
