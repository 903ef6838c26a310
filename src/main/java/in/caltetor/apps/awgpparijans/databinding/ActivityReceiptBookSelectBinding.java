package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity receipt book select binding.
 */
public final class ActivityReceiptBookSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Book list.
   */
  @NonNull
  public final GridView bookList;

  /**
   * The Cancel button.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * The Select button.
   */
  @NonNull
  public final Button selectButton;

  /**
   * Only bind calls this constructor, after all three views have been found, so none is null.
   */
  private ActivityReceiptBookSelectBinding(@NonNull LinearLayout rootView,
      @NonNull GridView bookList, @NonNull Button cancelButton, @NonNull Button selectButton) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.cancelButton = cancelButton;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity receipt book select binding.
   *
   * @param inflater the inflater
   * @return the activity receipt book select binding
   */
  @NonNull
  public static ActivityReceiptBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity receipt book select binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity receipt book select binding
   */
  @NonNull
  public static ActivityReceiptBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that the root itself is returned. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_receipt_book_select, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity receipt book select binding.
   *
   * @param rootView the root view
   * @return the activity receipt book select binding
   */
  @NonNull
  public static ActivityReceiptBookSelectBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the lookup in progress, so a break reports the first absent view
    // in field order.
    missingId: {
      missingId = "bookList";
      GridView bookList = rootView.findViewById(R.id.bookList);
      if (bookList == null) {
        break missingId;
      }

      missingId = "cancelButton";
      Button cancelButton = rootView.findViewById(R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      missingId = "selectButton";
      Button selectButton = rootView.findViewById(R.id.selectButton);
      if (selectButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException.
      return new ActivityReceiptBookSelectBinding((LinearLayout) rootView, bookList, cancelButton,
          selectButton);
    }
    // This line is reached only by a break. For example, a missing R.id.selectButton gives
    // "Missing required view with ID: selectButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
