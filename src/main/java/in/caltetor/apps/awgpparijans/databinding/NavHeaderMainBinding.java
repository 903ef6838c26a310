/*
 * Binds the navigation header layout: a name text view, an image and a second text view under a
 * LinearLayout root. inflate builds nav_header_main and passes the root to bind, which resolves
 * the three views in order. Callers then set the header's contents through the public fields.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * The header's LinearLayout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerName,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.drawerName = drawerName;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without taking the view. Attaching is separate and
    // optional.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // The first absent view ends the lookups and sets the name used in the thrown message.
    missingId: {
      // This view is looked up by the resource id drawer_name, but a failure reports drawerName,
      // the field name. Search the layout for drawer_name, not drawerName.
      TextView drawerName = rootView.findViewById(R.id.drawer_name);
      if (drawerName == null) {
        missingId = "drawerName";
        break missingId;
      }
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }
      // Throws ClassCastException if the header's root element is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, drawerName, imageView, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
