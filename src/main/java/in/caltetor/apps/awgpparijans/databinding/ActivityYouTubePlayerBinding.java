/*
 * Binds the YouTube player layout: a LinearLayout root holding a WebView, a TextView and a
 * GridView. Both inflate paths end in bind, which looks up the three views in order and passes
 * them to the private constructor. Any missing view raises NullPointerException naming the first
 * one absent.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityYouTubePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final TextView title;

  @NonNull
  public final GridView videoList;

  private ActivityYouTubePlayerBinding(@NonNull LinearLayout rootView, @NonNull WebView myWebView,
      @NonNull TextView title, @NonNull GridView videoList) {
    this.rootView = rootView;
    this.myWebView = myWebView;
    this.title = title;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouTubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the root and not the parent, then attaches
   * manually when asked; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityYouTubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_you_tube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouTubePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // Lookups run myWebView, title, videoList and stop at the first null, so a layout missing both
    // title and videoList reports only title.
    missingId: {
      id = R.id.myWebView;
      missingName = "myWebView";
      WebView myWebView = rootView.findViewById(id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoList;
      missingName = "videoList";
      GridView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityYouTubePlayerBinding((LinearLayout) rootView, myWebView, title, videoList);
    }
    // missingName still holds the name from the failed step, so the message names exactly one
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
