/*
 * Binds the web view layout: a LinearLayout root that contains one WebView, exposed as myWebViwe.
 * Callers either inflate the layout through inflate or wrap an existing view with bind, and both
 * paths finish in bind's lookup and the private constructor.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView myWebViwe;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView myWebViwe) {
    this.rootView = rootView;
    this.myWebViwe = myWebViwe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, because that would return the parent instead of the
   * root; the root is added manually afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // The WebView is the only required child; when it is absent, the break skips the return and
    // the NullPointerException names myWebViwe.
    missingId: {
      id = R.id.myWebViwe;
      missingName = "myWebViwe";
      WebView myWebViwe = rootView.findViewById(id);
      if (myWebViwe == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, myWebViwe);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
