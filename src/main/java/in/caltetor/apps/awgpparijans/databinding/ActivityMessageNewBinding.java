/*
 * Gives typed, final references to the views of the activity_message_new layout, so callers avoid
 * repeated findViewById calls and casts. Callers get an instance from inflate, which builds the
 * view tree and passes its root to bind, or from bind directly when the tree already exists. bind
 * looks up each required view by id and stops at the first one missing, so any instance that is
 * built has every field non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMessageNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to LinearLayout, so a root
   * of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final ImageButton buttonGallery;

  @NonNull
  public final ImageButton buttonRotateLeft;

  @NonNull
  public final ImageButton buttonRotateRight;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout messageImageView;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final Spinner messageType;

  @NonNull
  public final EditText messateTitle;

  @NonNull
  public final LinearLayout postView;

  @NonNull
  public final Button sendButton;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityMessageNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCamera, @NonNull ImageButton buttonGallery,
      @NonNull ImageButton buttonRotateLeft, @NonNull ImageButton buttonRotateRight,
      @NonNull ImageView imageView, @NonNull LinearLayout messageImageView,
      @NonNull EditText messageText, @NonNull Spinner messageType, @NonNull EditText messateTitle,
      @NonNull LinearLayout postView, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.imageView = imageView;
    this.messageImageView = messageImageView;
    this.messageText = messageText;
    this.messageType = messageType;
    this.messateTitle = messateTitle;
    this.postView = postView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root rather than the parent, which
    // bind needs; the parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_message_new, parent, false);
    // Attaching is done here by hand instead; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a break leaves the labeled block it holds the name of
    // the view that was not found.
    String missingId;
    missingId: {
      // Lookups run in this fixed order and the first failure ends the block: if both messageText
      // and sendButton were absent, the message would read "Missing required view with ID:
      // messageText".
      missingId = "buttonCamera";
      ImageButton buttonCamera = rootView.findViewById(R.id.buttonCamera);
      if (buttonCamera == null) {
        break missingId;
      }

      missingId = "buttonGallery";
      ImageButton buttonGallery = rootView.findViewById(R.id.buttonGallery);
      if (buttonGallery == null) {
        break missingId;
      }

      missingId = "buttonRotateLeft";
      ImageButton buttonRotateLeft = rootView.findViewById(R.id.buttonRotateLeft);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      missingId = "buttonRotateRight";
      ImageButton buttonRotateRight = rootView.findViewById(R.id.buttonRotateRight);
      if (buttonRotateRight == null) {
        break missingId;
      }

      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "messageImageView";
      LinearLayout messageImageView = rootView.findViewById(R.id.messageImageView);
      if (messageImageView == null) {
        break missingId;
      }

      missingId = "messageText";
      EditText messageText = rootView.findViewById(R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      missingId = "messageType";
      Spinner messageType = rootView.findViewById(R.id.messageType);
      if (messageType == null) {
        break missingId;
      }

      missingId = "messateTitle";
      EditText messateTitle = rootView.findViewById(R.id.messateTitle);
      if (messateTitle == null) {
        break missingId;
      }

      missingId = "postView";
      LinearLayout postView = rootView.findViewById(R.id.postView);
      if (postView == null) {
        break missingId;
      }

      missingId = "sendButton";
      Button sendButton = rootView.findViewById(R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityMessageNewBinding((LinearLayout) rootView, buttonCamera, buttonGallery,
          buttonRotateLeft, buttonRotateRight, imageView, messageImageView, messageText,
          messageType, messateTitle, postView, sendButton);
    }
    // Only reachable through a break, so missingId names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
