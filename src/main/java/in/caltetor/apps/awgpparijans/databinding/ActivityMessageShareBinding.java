/*
 * Gives typed, final references to the views of the activity_message_share layout, including a
 * GridViewScrollable found under the groupList id. inflate builds the tree without attaching it,
 * attaches it by hand when asked, and hands the root to bind. bind looks up ten views in a fixed
 * order and throws a NullPointerException naming the first absent id, so an instance exists only
 * when every view was found.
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
import in.caltetor.apps.awgpparijans.lib.GridViewScrollable;

public final class ActivityMessageShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout root must be of that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonRotateLeft;

  @NonNull
  public final ImageButton buttonRotateRight;

  @NonNull
  public final GridViewScrollable groupList;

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
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivityMessageShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonRotateLeft, @NonNull ImageButton buttonRotateRight,
      @NonNull GridViewScrollable groupList, @NonNull ImageView imageView,
      @NonNull LinearLayout messageImageView, @NonNull EditText messageText,
      @NonNull Spinner messageType, @NonNull EditText messateTitle, @NonNull LinearLayout postView,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.groupList = groupList;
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
  public static ActivityMessageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_message_share, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageShareBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break carries the name of the view just sought into the
    // exception below.
    String missingId;
    missingId: {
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

      // Example: if groupList is absent, both rotate buttons are found first, then the break
      // leaves missingId as "groupList" and the remaining seven lookups never run.
      missingId = "groupList";
      GridViewScrollable groupList = rootView.findViewById(R.id.groupList);
      if (groupList == null) {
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

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMessageShareBinding((LinearLayout) rootView, buttonRotateLeft,
          buttonRotateRight, groupList, imageView, messageImageView, messageText, messageType,
          messateTitle, postView, sendButton);
    }
    // Reached only by a break, so the message always ends with the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
