package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity receipt book request binding.
 */
public final class ActivityReceiptBookRequestBinding implements ViewBinding {
  /**
   * The Root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Purpose.
   */
  @NonNull
  public final Spinner purpose;

  /**
   * The Quantity.
   */
  @NonNull
  public final EditText quantity;

  /**
   * The Receipt book type.
   */
  @NonNull
  public final Spinner receiptBookType;

  /**
   * The Remark.
   */
  @NonNull
  public final EditText remark;

  /**
   * The Submit button.
   */
  @NonNull
  public final Button submitButton;

  /**
   * The Text view 33.
   */
  @NonNull
  public final TextView textView33;

  /**
   * Only bind calls this constructor, after every view has been found, so no field is null.
   */
  private ActivityReceiptBookRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner purpose, @NonNull EditText quantity, @NonNull Spinner receiptBookType,
      @NonNull EditText remark, @NonNull Button submitButton, @NonNull TextView textView33) {
    this.rootView = rootView;
    this.purpose = purpose;
    this.quantity = quantity;
    this.receiptBookType = receiptBookType;
    this.remark = remark;
    this.submitButton = submitButton;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity receipt book request binding.
   *
   * @param inflater the inflater
   * @return the activity receipt book request binding
   */
  @NonNull
  public static ActivityReceiptBookRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the view is never attached, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity receipt book request binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity receipt book request binding
   */
  @NonNull
  public static ActivityReceiptBookRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that the root, not the parent, is returned. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_receipt__book__request, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity receipt book request binding.
   *
   * @param rootView the root view
   * @return the activity receipt book request binding
   */
  @NonNull
  public static ActivityReceiptBookRequestBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves the name of the first absent view.
    // The order of the lookups decides which one is reported when several are absent.
    missingId: {
      missingId = "purpose";
      Spinner purpose = rootView.findViewById(R.id.purpose);
      if (purpose == null) {
        break missingId;
      }

      missingId = "quantity";
      EditText quantity = rootView.findViewById(R.id.quantity);
      if (quantity == null) {
        break missingId;
      }

      missingId = "receiptBookType";
      // The message uses the field name, so a missing R.id.receipt_book_type is reported as
      // receiptBookType.
      Spinner receiptBookType = rootView.findViewById(R.id.receipt_book_type);
      if (receiptBookType == null) {
        break missingId;
      }

      missingId = "remark";
      EditText remark = rootView.findViewById(R.id.remark);
      if (remark == null) {
        break missingId;
      }

      missingId = "submitButton";
      Button submitButton = rootView.findViewById(R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "textView33";
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException.
      return new ActivityReceiptBookRequestBinding((LinearLayout) rootView, purpose, quantity,
          receiptBookType, remark, submitButton, textView33);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
