/*
 * Binds the yugirshi web view layout: a LinearLayout root containing one WebView, exposed as
 * myWebViwe. Callers get an instance from inflate or bind, and both rely on bind's single lookup
 * to guarantee that the field is non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityYugirshiWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView myWebViwe;

  private ActivityYugirshiWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView myWebViwe) {
    this.rootView = rootView;
    this.myWebViwe = myWebViwe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYugirshiWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that the returned view is the layout root rather than the
   * parent, and adds it to the parent afterwards only on request; parent must not be null in that
   * case.
   */
  @NonNull
  public static ActivityYugirshiWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yugirshi_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYugirshiWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // A missing WebView breaks out to the throw, so a binding is never built with a null field.
    missingId: {
      id = R.id.myWebViwe;
      missingName = "myWebViwe";
      WebView myWebViwe = rootView.findViewById(id);
      if (myWebViwe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ActivityYugirshiWebviewBinding((LinearLayout) rootView, myWebViwe);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
