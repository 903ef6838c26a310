/*
 * Binds the layout_adds_notice layout, giving code its LinearLayout root, a nested LinearLayout
 * called mainView and a WebView. inflate creates the layout and delegates to bind, which finds
 * mainView and then the WebView, constructing the binding only after both lookups succeed.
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

/**
 * A view binding for the [R.layout.layout_adds_notice] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class LayoutAddsNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final WebView webview;

  private LayoutAddsNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.webview = webview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means parent gets the root only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_adds_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddsNoticeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      LinearLayout mainView = (LinearLayout) rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        missingId = "mainView";
        break missingId;
      }

      // The cast requires the view with ID webview to be a WebView; a missing view sets missingId
      // to webview and ends in the NullPointerException below.
      WebView webview = (WebView) rootView.findViewById(R.id.webview);
      if (webview == null) {
        missingId = "webview";
        break missingId;
      }

      return new LayoutAddsNoticeBinding((LinearLayout) rootView, mainView, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
