/*
 * Binds the activity_message__window layout, a ConstraintLayout root with two buttons, an edit
 * field, three LinearLayouts and a ScrollView, to final fields. inflate creates the tree, attaches
 * it by hand when asked and passes the root to bind. bind finds the seven views by id in a fixed
 * order and throws on the first one not found, so a built instance never has a null field.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMessageWindowBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ConstraintLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button attachement;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button imageButton;

  @NonNull
  public final LinearLayout inputControl;

  @NonNull
  public final LinearLayout inputDetail;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final ScrollView scrollView;

  private ActivityMessageWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button attachement, @NonNull EditText editText, @NonNull Button imageButton,
      @NonNull LinearLayout inputControl, @NonNull LinearLayout inputDetail,
      @NonNull LinearLayout messageView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.attachement = attachement;
    this.editText = editText;
    this.imageButton = imageButton;
    this.inputControl = inputControl;
    this.inputDetail = inputDetail;
    this.messageView = messageView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root itself, as bind expects.
    View root = inflater.inflate(R.layout.activity_message__window, parent, false);
    // Attaching happens here instead; a true flag with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageWindowBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently sought, so the exception after the labeled block names
    // it.
    String missingId;
    missingId: {
      // Example: a tree lacking inputDetail finds attachement, editText, imageButton and
      // inputControl, then breaks with missingId "inputDetail".
      missingId = "attachement";
      Button attachement = rootView.findViewById(R.id.attachement);
      if (attachement == null) {
        break missingId;
      }

      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingId = "imageButton";
      Button imageButton = rootView.findViewById(R.id.imageButton);
      if (imageButton == null) {
        break missingId;
      }

      missingId = "inputControl";
      LinearLayout inputControl = rootView.findViewById(R.id.inputControl);
      if (inputControl == null) {
        break missingId;
      }

      missingId = "inputDetail";
      LinearLayout inputDetail = rootView.findViewById(R.id.inputDetail);
      if (inputDetail == null) {
        break missingId;
      }

      missingId = "messageView";
      LinearLayout messageView = rootView.findViewById(R.id.messageView);
      if (messageView == null) {
        break missingId;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // Runs only after all seven views were found.
      return new ActivityMessageWindowBinding((ConstraintLayout) rootView, attachement, editText,
          imageButton, inputControl, inputDetail, messageView, scrollView);
    }
    // Only a break reaches this line, so missingId is always the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
