/*
 * Binds the camera window layout, whose root is a LinearLayout, to fields for its caption field,
 * image view and two image buttons. Inflation always goes through bind, which resolves the four
 * views in order and throws naming the first one it cannot find, so a returned instance never
 * holds a null field.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMessageCameraWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText caption;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton ok;

  @NonNull
  public final ImageButton rotate;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ActivityMessageCameraWindowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText caption, @NonNull ImageView imageView, @NonNull ImageButton ok,
      @NonNull ImageButton rotate) {
    this.rootView = rootView;
    this.caption = caption;
    this.imageView = imageView;
    this.ok = ok;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCameraWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the view is inflated unattached and added
   * explicitly, so root remains the layout's own top view.
   */
  @NonNull
  public static ActivityMessageCameraWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message__camera_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCameraWindowBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Order decides what is reported: with both caption and ok absent, the exception names
      // caption.
      EditText caption = rootView.findViewById(R.id.caption);
      if (caption == null) {
        missingId = "caption";
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }

      ImageButton ok = rootView.findViewById(R.id.ok);
      if (ok == null) {
        missingId = "ok";
        break missingId;
      }

      ImageButton rotate = rootView.findViewById(R.id.rotate);
      if (rotate == null) {
        missingId = "rotate";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMessageCameraWindowBinding((LinearLayout) rootView, caption, imageView, ok,
          rotate);
    }
    // Each break sets missingId before jumping here, so the message always names the missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
