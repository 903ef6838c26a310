/*
 * Wraps the activity_karmakand_bhaskar layout, keeping its ConstraintLayout root and the WebView
 * with id myWebView. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root straight to bind. bind throws if the WebView is absent, so every binding it
 * returns holds two non-null references.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityKarmakandBhaskarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView myWebView;

  private ActivityKarmakandBhaskarBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKarmakandBhaskarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKarmakandBhaskarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here, so a non-null parent only shapes the root's
    // layout params. Attaching happens just below and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_karmakand_bhaskar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKarmakandBhaskarBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "myWebView";
      WebView myWebView = rootView.findViewById(R.id.myWebView);
      if (myWebView == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the layout's top view is not a ConstraintLayout.
      return new ActivityKarmakandBhaskarBinding((ConstraintLayout) rootView, myWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
