/*
 * Binds the custom toast layout: a ConstraintLayout root, an inner ConstraintLayout container and
 * a TextView called text. inflate builds the layout and hands it to bind; bind looks up the
 * container and then the text view, and builds the binding only if both exist.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * A view binding for the [R.layout.custom_toast] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customToastContainer;

  @NonNull
  public final TextView text;

  private CustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customToastContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.text = text;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters. The root is attached only by the addView
    // below when attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The ID custom_toast_container maps to the field customToastContainer. The error message
      // uses the field name, not the resource ID, so a missing container reports
      // customToastContainer.
      ConstraintLayout customToastContainer =
          (ConstraintLayout) rootView.findViewById(R.id.custom_toast_container);
      if (customToastContainer == null) {
        missingId = "customToastContainer";
        break missingId;
      }

      TextView text = (TextView) rootView.findViewById(R.id.text);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      return new CustomToastBinding((ConstraintLayout) rootView, customToastContainer, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
