/*
 * Gives typed access to the views of layout_info_notice: a LinearLayout root containing a close
 * Button, a content TextView and a mainView LinearLayout. inflate creates the root and passes it
 * to bind, which finds each child by ID and returns a binding only if all three exist. Callers
 * reach the views through the public fields.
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

public final class LayoutInfoNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout mainView;

  private LayoutInfoNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button close,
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
  public static LayoutInfoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes out detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, and the view is attached through addView below. So
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_info_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoNoticeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      missingId = "close";
      Button close = (Button) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "content";
      TextView content = (TextView) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "mainView";
      LinearLayout mainView = (LinearLayout) rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new LayoutInfoNoticeBinding((LinearLayout) rootView, close, content, mainView);
    }
    // With close found but content absent, missingId is "content", and that is what the message
    // shows.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
