/*
 * Binding for the testing layout, holding its LinearLayout root and two TextViews. The inflate
 * overloads inflate the layout unattached, optionally add it to the given parent, and pass the
 * root to bind, which looks up both TextViews by ID in order and throws a NullPointerException
 * naming the first missing one.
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

public final class TestingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  private TestingBinding(@NonNull LinearLayout rootView, @NonNull TextView textView44,
      @NonNull TextView textView45) {
    this.rootView = rootView;
    this.textView44 = textView44;
    this.textView45 = textView45;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.testing, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestingBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup so the break carries the absent view's name to the
    // throw; textView45 is never looked up if textView44 is missing.
    missingId: {
      missingId = "textView44";
      TextView textView44 = rootView.findViewById(R.id.textView44);
      if (textView44 == null) {
        break missingId;
      }

      missingId = "textView45";
      TextView textView45 = rootView.findViewById(R.id.textView45);
      if (textView45 == null) {
        break missingId;
      }

      return new TestingBinding((LinearLayout) rootView, textView44, textView45);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
