/*
 * Binds the update-notice layout: a close button, a content text view and an inner mainView, all
 * under a LinearLayout root. inflate builds layout_update_notice and passes the root to bind,
 * which resolves close, content and mainView in that order.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutUpdateNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView content;

  /**
   * A child LinearLayout found by id, not the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainView;

  private LayoutUpdateNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView content, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it size the root; adding it is a separate
    // step.
    View root = inflater.inflate(R.layout.layout_update_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // The lookups run in order, so if content and mainView are both absent, only "content" is
    // reported.
    missingId: {
      Button close = rootView.findViewById(R.id.close);
      if (close == null) {
        missingId = "close";
        break missingId;
      }
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        missingId = "content";
        break missingId;
      }
      LinearLayout mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        missingId = "mainView";
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutUpdateNoticeBinding((LinearLayout) rootView, close, content, mainView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
