/*
 * Binds R.layout.activity_full__web__view, a FrameLayout root holding a LinearLayout of controls
 * and a WebView. inflate passes the inflated root to bind, which looks up both children in order
 * and throws a NullPointerException naming the first one missing.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityFullWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final WebView myFullWebView;

  private ActivityFullWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fullscreenContentControls, @NonNull WebView myFullWebView) {
    this.rootView = rootView;
    this.fullscreenContentControls = fullscreenContentControls;
    this.myFullWebView = myFullWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's FrameLayout root; a given parent only
    // supplies layout parameters, and the attach step below needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_full__web__view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullWebViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The field name differs from the id fullscreen_content_controls, and errors report the
      // field name, e.g. Missing required view with ID: fullscreenContentControls.
      missingId = "fullscreenContentControls";
      LinearLayout fullscreenContentControls = rootView.findViewById(R.id.fullscreen_content_controls);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      missingId = "myFullWebView";
      WebView myFullWebView = rootView.findViewById(R.id.myFullWebView);
      if (myFullWebView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout, matching getRoot's
      // return type.
      return new ActivityFullWebViewBinding((FrameLayout) rootView, fullscreenContentControls,
          myFullWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
