/*
 * Gives typed, final references to the views of the PIN-change layout, so callers do not have to
 * look them up by id again. Both inflate overloads build the view tree from layout_pin_change and
 * pass its root to bind. bind looks up each required child once and builds the binding; it can
 * also be called on its own with a root that was inflated elsewhere. The same layout root object
 * is stored and returned by getRoot.
 */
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

public final class LayoutPinChangeBinding implements ViewBinding {
  /**
   * The outer layout as passed to bind. It is kept apart from mainView, which is a child found by
   * id inside it.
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

  @NonNull
  public final TextView textView61;

  private LayoutPinChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainView, @NonNull EditText pin, @NonNull EditText retypePin,
      @NonNull Button submitButton, @NonNull TextView textView61) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.pin = pin;
    this.retypePin = retypePin;
    this.submitButton = submitButton;
    this.textView61 = textView61;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left detached, so
    // the caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout params from it.
    // Attaching happens in a separate step below, and only when the caller asks for it. Either
    // way, bind runs on the same root.
    View root = inflater.inflate(R.layout.layout_pin_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinChangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw with its name already
    // set. The success path returns from inside the block, so the throw is reached only on
    // failure.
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
      TextView textView61 = rootView.findViewById(R.id.textView61);
      if (textView61 == null) {
        missingId = "textView61";
        break missingId;
      }
      // The cast throws ClassCastException when the layout's root element is not a
      // ConstraintLayout, even if every child was found.
      return new LayoutPinChangeBinding((ConstraintLayout) rootView, mainView, pin, retypePin,
          submitButton, textView61);
    }
    // For example, if pin and retypePin are both absent, the lookup stops at pin, so the message
    // reads "Missing required view with ID: pin" and retypePin is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
