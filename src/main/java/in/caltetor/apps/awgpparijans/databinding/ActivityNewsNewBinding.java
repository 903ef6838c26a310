/*
 * Holds typed references to the views of R.layout.activity_news_new, whose root must be a
 * LinearLayout, so screen code can reach its image buttons, image view, text inputs, spinners and
 * date and send buttons directly. Both inflate overloads end in bind, which looks up each view by
 * id in field order. bind either builds the object from all fifteen views or throws, naming the
 * first one missing. The result is immutable: every field is final, and getRoot always returns the
 * bound root.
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

@SuppressWarnings("all")
public final class ActivityNewsNewBinding implements ViewBinding {
  /**
   * Private root passed to bind and handed out by getRoot; the cast in bind requires it to be a
   * LinearLayout.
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
  public final EditText location;

  @NonNull
  public final LinearLayout messageImageView;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final Spinner messageType;

  /**
   * The field, the id and the recorded missingId string all use this exact spelling, so a failure
   * message for this view matches the layout id.
   */
  @NonNull
  public final EditText messateTitle;

  @NonNull
  public final Spinner newsType;

  @NonNull
  public final EditText onDate;

  @NonNull
  public final LinearLayout postView;

  @NonNull
  public final Button selectDate;

  @NonNull
  public final Button sendButton;

  private ActivityNewsNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCamera, @NonNull ImageButton buttonGallery,
      @NonNull ImageButton buttonRotateLeft, @NonNull ImageButton buttonRotateRight,
      @NonNull ImageView imageView, @NonNull EditText location,
      @NonNull LinearLayout messageImageView, @NonNull EditText messageText,
      @NonNull Spinner messageType, @NonNull EditText messateTitle, @NonNull Spinner newsType,
      @NonNull EditText onDate, @NonNull LinearLayout postView, @NonNull Button selectDate,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.imageView = imageView;
    this.location = location;
    this.messageImageView = messageImageView;
    this.messageText = messageText;
    this.messageType = messageType;
    this.messateTitle = messateTitle;
    this.newsType = newsType;
    this.onDate = onDate;
    this.postView = postView;
    this.selectDate = selectDate;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. The
   * inflater always gets false, so it only borrows parent for layout params and returns this
   * layout's own root for bind.
   */
  @NonNull
  public static ActivityNewsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its field name in missingId first, so a break leaves the name of the one
   * that failed. For example, with buttonCamera and buttonGallery present but buttonRotateLeft
   * absent, the throw reports buttonRotateLeft.
   */
  @NonNull
  public static ActivityNewsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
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

      missingId = "location";
      EditText location = rootView.findViewById(R.id.location);
      if (location == null) {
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

      missingId = "newsType";
      Spinner newsType = rootView.findViewById(R.id.newsType);
      if (newsType == null) {
        break missingId;
      }

      missingId = "onDate";
      // Field onDate binds id on_date, and likewise selectDate binds select_date, so a failure
      // message names the field rather than the layout id.
      EditText onDate = rootView.findViewById(R.id.on_date);
      if (onDate == null) {
        break missingId;
      }

      missingId = "postView";
      LinearLayout postView = rootView.findViewById(R.id.postView);
      if (postView == null) {
        break missingId;
      }

      missingId = "selectDate";
      Button selectDate = rootView.findViewById(R.id.select_date);
      if (selectDate == null) {
        break missingId;
      }

      missingId = "sendButton";
      Button sendButton = rootView.findViewById(R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new ActivityNewsNewBinding((LinearLayout) rootView, buttonCamera, buttonGallery,
          buttonRotateLeft, buttonRotateRight, imageView, location, messageImageView, messageText,
          messageType, messateTitle, newsType, onDate, postView, selectDate, sendButton);
    }
    // Runs only after a break from the labelled block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
