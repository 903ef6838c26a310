/*
 * Holds the views of a second fragment layout: its ConstraintLayout root, buttonSecond and
 * textviewSecond. inflate creates the layout and returns what bind produces; bind checks the
 * button and then the text view, and throws rather than construct a binding with a missing view.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * A view binding for the [R.layout.fragment_second] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class FragmentSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final TextView textviewSecond;

  private FragmentSecondBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSecond,
      @NonNull TextView textviewSecond) {
    this.rootView = rootView;
    this.buttonSecond = buttonSecond;
    this.textviewSecond = textviewSecond;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A view with ID button_second that is not a Button makes this cast throw
      // ClassCastException; a missing one sets missingId to buttonSecond.
      Button buttonSecond = (Button) rootView.findViewById(R.id.button_second);
      if (buttonSecond == null) {
        missingId = "buttonSecond";
        break missingId;
      }

      TextView textviewSecond = (TextView) rootView.findViewById(R.id.textview_second);
      if (textviewSecond == null) {
        missingId = "textviewSecond";
        break missingId;
      }

      // Reached only when both lookups found a view; the root is cast to ConstraintLayout, the
      // type getRoot returns.
      return new FragmentSecondBinding((ConstraintLayout) rootView, buttonSecond, textviewSecond);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
