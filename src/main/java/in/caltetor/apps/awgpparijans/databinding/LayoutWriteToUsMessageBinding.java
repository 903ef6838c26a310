/*
 * Binds a message layout with two text views, subject and text, under a LinearLayout root. inflate
 * builds layout_write_to_us_message and passes the root to bind, which resolves both views by id
 * before creating the binding.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutWriteToUsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView text;

  private LayoutWriteToUsMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView subject,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.subject = subject;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWriteToUsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWriteToUsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_write_to_us_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWriteToUsMessageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // subject is checked before text, so when both are absent the message names subject.
    missingId: {
      TextView subject = rootView.findViewById(R.id.subject);
      if (subject == null) {
        missingId = "subject";
        break missingId;
      }
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        missingId = "text";
        break missingId;
      }
      // Throws ClassCastException if the root element is not a LinearLayout.
      return new LayoutWriteToUsMessageBinding((LinearLayout) rootView, subject, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
