/*
 * Binds the views of the activity_setup1 layout, including contact and otp input fields, two
 * buttons and two nested layouts, to final typed fields. inflate builds the layout without
 * attaching it and then adds it to parent by hand. bind looks up each required view in declaration
 * order and throws NullPointerException naming the first one absent; otherwise it builds the
 * binding around the LinearLayout root.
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

/**
 * The type Activity setup 1 binding.
 */
public final class ActivitySetup1Binding implements ViewBinding {
  /**
   * The Root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Contact.
   */
  @NonNull
  public final EditText contact;

  /**
   * The Get otp button.
   */
  @NonNull
  public final Button getOtpButton;

  /**
   * The Linear layout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The Main view.
   */
  @NonNull
  public final ConstraintLayout mainView;

  /**
   * The Otp.
   */
  @NonNull
  public final EditText otp;

  /**
   * The Submit button.
   */
  @NonNull
  public final Button submitButton;

  /**
   * The Text view 2.
   */
  @NonNull
  public final TextView textView2;

  /**
   * The Text view 3.
   */
  @NonNull
  public final TextView textView3;

  /**
   * Private, so a binding is built only by bind after all lookups succeed; linearLayout and
   * mainView are containers looked up by ID under the root, like the other views.
   */
  private ActivitySetup1Binding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull Button getOtpButton, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout mainView, @NonNull EditText otp, @NonNull Button submitButton,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contact = contact;
    this.getOtpButton = getOtpButton;
    this.linearLayout = linearLayout;
    this.mainView = mainView;
    this.otp = otp;
    this.submitButton = submitButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Returns the view bind received, typed as LinearLayout because bind cast it to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity setup 1 binding.
   *
   * @param inflater the inflater
   * @return the activity setup 1 binding
   */
  @NonNull
  public static ActivitySetup1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity setup 1 binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity setup 1 binding
   */
  @NonNull
  public static ActivitySetup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent, so bind receives
    // the view it casts to LinearLayout; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_setup1, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity setup 1 binding.
   *
   * @param rootView the root view
   * @return the activity setup 1 binding
   */
  @NonNull
  public static ActivitySetup1Binding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId, then breaks out of the labeled block on
    // null. A layout lacking R.id.otp passes contact through mainView and then throws Missing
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

      // Reached only if every lookup found a view; the cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new ActivitySetup1Binding((LinearLayout) rootView, contact, getOtpButton, linearLayout,
          mainView, otp, submitButton, textView2, textView3);
    }
    // Only a break reaches this line, carrying the name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
