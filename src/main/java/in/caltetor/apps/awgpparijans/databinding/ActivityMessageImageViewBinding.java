/*
 * Binds the image viewing layout, a LinearLayout root containing one ZoomableImageView. Both
 * inflate methods inflate the layout unattached and attach it only when asked, then pass the root
 * to bind. Bind looks up the image view and throws naming imageView if it is absent.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.ZoomableImageView;

public final class ActivityMessageImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomableImageView imageView;

  private ActivityMessageImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the parent is dereferenced directly
   * by addView.
   */
  @NonNull
  public static ActivityMessageImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageImageViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // findViewById is generic, so this assignment casts the result: a view with this ID of
      // another type throws ClassCastException here instead of being reported as missing.
      ZoomableImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is any other type.
      return new ActivityMessageImageViewBinding((LinearLayout) rootView, imageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
