/*
 * Gives typed access to the views of the layout_audio_list layout: a LinearLayout root with an
 * imageButton3 ImageButton, a name TextView and a postOptions ImageButton. inflate creates that
 * root from the layout and hands it to bind. bind looks up the three children by ID and builds the
 * holder only when all are found; it also works on a root inflated elsewhere.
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

import in.caltetor.apps.awgpparijans.R;

public final class LayoutAudioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton postOptions;

  private LayoutAudioListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton3, @NonNull TextView name,
      @NonNull ImageButton postOptions) {
    this.rootView = rootView;
    this.imageButton3 = imageButton3;
    this.name = name;
    this.postOptions = postOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container without
    // adding it. addView then attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      // Lookups run in field order, so if imageButton3 and name are both absent the exception
      // names imageButton3.
      missingId = "imageButton3";
      ImageButton imageButton3 = (ImageButton) rootView.findViewById(R.id.imageButton3);
      if (imageButton3 == null) {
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

      return new LayoutAudioListBinding((LinearLayout) rootView, imageButton3, name, postOptions);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
