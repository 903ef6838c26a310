package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity security password binding.
 */
public final class ActivitySecurityPasswordBinding implements ViewBinding {
  /**
   * The Root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button.
   */
  @NonNull
  public final Button button;

  /**
   * The Current password.
   */
  @NonNull
  public final EditText currentPassword;

  /**
   * The Edit text 2.
   */
  @NonNull
  public final EditText editText2;

  /**
   * The Text view 15.
   */
  @NonNull
  public final TextView textView15;

  /**
   * The Text view 16.
   */
  @NonNull
  public final TextView textView16;

  /**
   * Only bind calls this constructor, after all five views have been found, so none is null.
   */
  private ActivitySecurityPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull EditText currentPassword, @NonNull EditText editText2,
      @NonNull TextView textView15, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.button = button;
    this.currentPassword = currentPassword;
    this.editText2 = editText2;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, typed as the ConstraintLayout that bind cast it to.
    return rootView;
  }

  /**
   * Inflate activity security password binding.
   *
   * @param inflater the inflater
   * @return the activity security password binding
   */
  @NonNull
  public static ActivitySecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity security password binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity security password binding
   */
  @NonNull
  public static ActivitySecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that the root itself is returned. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_security_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity security password binding.
   *
   * @param rootView the root view
   * @return the activity security password binding
   */
  @NonNull
  public static ActivitySecurityPasswordBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always names the lookup in progress. When several views are absent, only the first
    // in this order is reported.
    missingId: {
      missingId = "button";
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        break missingId;
      }

      missingId = "currentPassword";
      EditText currentPassword = rootView.findViewById(R.id.currentPassword);
      if (currentPassword == null) {
        break missingId;
      }

      missingId = "editText2";
      EditText editText2 = rootView.findViewById(R.id.editText2);
      if (editText2 == null) {
        break missingId;
      }

      missingId = "textView15";
      TextView textView15 = rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      missingId = "textView16";
      TextView textView16 = rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException.
      return new ActivitySecurityPasswordBinding((ConstraintLayout) rootView, button,
          currentPassword, editText2, textView15, textView16);
    }
    // This line is reached only by a break. For example, a missing R.id.editText2 gives "Missing
    // required view with ID: editText2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
