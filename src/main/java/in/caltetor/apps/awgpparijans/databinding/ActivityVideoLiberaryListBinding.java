/*
 * Binds the video library list layout's LinearLayout root to a grid view, a name text view, a
 * thumbnail image view and a nested LinearLayout called videoView. Both inflate overloads route
 * through bind, which resolves the four ids in order and throws, naming the first one not found.
 * The constructor is reached only when all four are present.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityVideoLiberaryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final LinearLayout videoView;

  private ActivityVideoLiberaryListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView myGridView, @NonNull TextView name, @NonNull ImageView thumb,
      @NonNull LinearLayout videoView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
    this.name = name;
    this.thumb = thumb;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoLiberaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoLiberaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true adds the root to parent below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video__liberary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoLiberaryListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name set.
    String missingId;
    missingId: {
      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "thumb";
      // Example: a layout with myGridView and name but without thumb throws "Missing required view
      // with ID: thumb" and never searches for videoView.
      ImageView thumb = rootView.findViewById(R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      missingId = "videoView";
      LinearLayout videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoLiberaryListBinding((LinearLayout) rootView, myGridView, name, thumb,
          videoView);
    }
    // missingId holds whichever name was assigned just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
