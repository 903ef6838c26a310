/*
 * Gives typed access to the views of the layout_audio_album_list layout: a LinearLayout root
 * holding description and name TextViews, a ShapeableImageView icon and a postOptions ImageButton.
 * Both inflate overloads build that root and pass it to bind. bind finds each child by ID before
 * calling the private constructor, so every instance holds four non-null child references.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutAudioAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton postOptions;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private LayoutAudioAlbumListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ShapeableImageView icon, @NonNull TextView name,
      @NonNull ImageButton postOptions) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.name = name;
    this.postOptions = postOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the addView call below does the attaching.
    // So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioAlbumListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      missingId = "description";
      TextView description = (TextView) rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      missingId = "icon";
      ShapeableImageView icon = (ShapeableImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "postOptions";
      ImageButton postOptions = (ImageButton) rootView.findViewById(R.id.post_options);
      if (postOptions == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAudioAlbumListBinding((LinearLayout) rootView, description, icon, name,
          postOptions);
    }
    // Names the field, not the resource: a missing R.id.post_options gives "Missing required view
    // with ID: postOptions".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
