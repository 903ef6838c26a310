/*
 * Binds the yugrishi website layout: a FrameLayout root with a Button, a TextView and a
 * LinearLayout inside it. Its resource IDs use underscores (dummy_button, fullscreen_content,
 * fullscreen_content_controls), while the fields and error names use camel case. Both inflate
 * overloads end in bind, which fails fast on the first missing view.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityYugrishiWebsiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dummyButton;

  @NonNull
  public final TextView fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  private ActivityYugrishiWebsiteBinding(@NonNull FrameLayout rootView,
      @NonNull Button dummyButton, @NonNull TextView fullscreenContent,
      @NonNull LinearLayout fullscreenContentControls) {
    this.rootView = rootView;
    this.dummyButton = dummyButton;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYugrishiWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach off so that the root, not the parent, reaches bind, and attaches
   * afterwards when requested; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityYugrishiWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yugrishi_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYugrishiWebsiteBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // Lookups go dummy_button, fullscreen_content, fullscreen_content_controls, and the first null
    // stops the sequence.
    missingId: {
      id = R.id.dummy_button;
      // The reported name is the field's camel-case form, so a missing dummy_button appears in the
      // message as dummyButton, not as the resource ID.
      missingName = "dummyButton";
      Button dummyButton = rootView.findViewById(id);
      if (dummyButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_content;
      missingName = "fullscreenContent";
      TextView fullscreenContent = rootView.findViewById(id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      missingName = "fullscreenContentControls";
      LinearLayout fullscreenContentControls = rootView.findViewById(id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      // Unlike most layouts here, the root is cast to FrameLayout, so bind throws
      // ClassCastException for any other root type.
      return new ActivityYugrishiWebsiteBinding((FrameLayout) rootView, dummyButton,
          fullscreenContent, fullscreenContentControls);
    }
    // Only the break statements reach this line, each leaving missingName set to the view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
