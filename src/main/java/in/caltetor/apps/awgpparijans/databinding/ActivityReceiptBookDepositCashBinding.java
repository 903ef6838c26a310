/*
 * Binds the views of the activity_receipt_book_deposit_cash layout to final, typed fields, so
 * callers reach them without their own findViewById calls. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up each required child by resource ID, stops at
 * the first one that is absent and throws an exception naming it; otherwise it passes every found
 * view to the private constructor. getRoot returns the LinearLayout that the layout's root must
 * be.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity receipt book deposit cash binding.
 */
public final class ActivityReceiptBookDepositCashBinding implements ViewBinding {
  /**
   * The Root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Id prof.
   */
  @NonNull
  public final ImageView IdProf;

  /**
   * The Bank account.
   */
  @NonNull
  public final Spinner bankAccount;

  /**
   * The Button camera.
   */
  @NonNull
  public final ImageButton buttonCamera;

  /**
   * The Button gallery.
   */
  @NonNull
  public final ImageButton buttonGallery;

  /**
   * The Deposit amount.
   */
  @NonNull
  public final EditText depositAmount;

  /**
   * The Deposit date.
   */
  @NonNull
  public final EditText depositDate;

  /**
   * The Deposit type.
   */
  @NonNull
  public final Spinner depositType;

  /**
   * The Mode of payment.
   */
  @NonNull
  public final Spinner modeOfPayment;

  /**
   * The Receipt book selection.
   */
  @NonNull
  public final Button receiptBookSelection;

  /**
   * The Rotet left.
   */
  @NonNull
  public final ImageButton rotetLeft;

  /**
   * The Rotet right.
   */
  @NonNull
  public final ImageButton rotetRight;

  /**
   * The Select date.
   */
  @NonNull
  public final Button selectDate;

  /**
   * The Submit.
   */
  @NonNull
  public final Button submit;

  /**
   * The Text view 34.
   */
  @NonNull
  public final TextView textView34;

  /**
   * The Text view 35.
   */
  @NonNull
  public final TextView textView35;

  /**
   * The Text view 36.
   */
  @NonNull
  public final TextView textView36;

  /**
   * The Text view 37.
   */
  @NonNull
  public final TextView textView37;

  /**
   * The Text view 38.
   */
  @NonNull
  public final TextView textView38;

  /**
   * The Text view 380.
   */
  @NonNull
  public final TextView textView380;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is a
   * non-null reference already located under rootView, given in field order.
   */
  private ActivityReceiptBookDepositCashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView IdProf, @NonNull Spinner bankAccount,
      @NonNull ImageButton buttonCamera, @NonNull ImageButton buttonGallery,
      @NonNull EditText depositAmount, @NonNull EditText depositDate, @NonNull Spinner depositType,
      @NonNull Spinner modeOfPayment, @NonNull Button receiptBookSelection,
      @NonNull ImageButton rotetLeft, @NonNull ImageButton rotetRight, @NonNull Button selectDate,
      @NonNull Button submit, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView380) {
    // Each field is final and set once here, so a binding keeps pointing at the same view objects;
    // a newly inflated layout needs a new binding.
    this.rootView = rootView;
    this.IdProf = IdProf;
    this.bankAccount = bankAccount;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.depositAmount = depositAmount;
    this.depositDate = depositDate;
    this.depositType = depositType;
    this.modeOfPayment = modeOfPayment;
    this.receiptBookSelection = receiptBookSelection;
    this.rotetLeft = rotetLeft;
    this.rotetRight = rotetRight;
    this.selectDate = selectDate;
    this.submit = submit;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView380 = textView380;
  }

  /**
   * Satisfies ViewBinding by returning the same view that bind received, typed as LinearLayout
   * because bind cast it to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity receipt book deposit cash binding.
   *
   * @param inflater the inflater
   * @return the activity receipt book deposit cash binding
   */
  @NonNull
  public static ActivityReceiptBookDepositCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity receipt book deposit cash binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity receipt book deposit cash binding
   */
  @NonNull
  public static ActivityReceiptBookDepositCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent,
    // which is what bind casts to LinearLayout; parent is still passed so layout parameters for
    // that container are generated.
    View root = inflater.inflate(R.layout.activity_receipt_book_deposit_cash, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means an inflated layout that lacks a required view fails here with the
    // same message as a direct bind call.
    return bind(root);
  }

  /**
   * Bind activity receipt book deposit cash binding.
   *
   * @param rootView the root view
   * @return the activity receipt book deposit cash binding
   */
  @NonNull
  public static ActivityReceiptBookDepositCashBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view about to be looked up, so a failed lookup leaves its
    // own name behind for the exception.
    String missingId;
    // The labeled block lets any null lookup break straight to the throw below, while the success
    // path returns from inside. Lookups run in declaration order, and only the first missing view
    // is reported: with every view present except bank_account, the checks stop at bankAccount and
    // the message reads Missing required view with ID: bankAccount.
    missingId: {
      missingId = "IdProf";
      // findViewById searches rootView and its descendants; because it is generic, a view of
      // another class under this ID fails with ClassCastException at the assignment rather than
      // with the missing-ID error.
      ImageView IdProf = rootView.findViewById(R.id.IdProf);
      if (IdProf == null) {
        break missingId;
      }

      missingId = "bankAccount";
      // The reported name is the field name, not the resource name: this view is looked up as
      // R.id.bank_account but reported as bankAccount, and the same holds for deposit_amount,
      // deposit_date, mode_of_payment and receipt_book_selection.
      Spinner bankAccount = rootView.findViewById(R.id.bank_account);
      if (bankAccount == null) {
        break missingId;
      }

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

      missingId = "depositAmount";
      EditText depositAmount = rootView.findViewById(R.id.deposit_amount);
      if (depositAmount == null) {
        break missingId;
      }

      missingId = "depositDate";
      EditText depositDate = rootView.findViewById(R.id.deposit_date);
      if (depositDate == null) {
        break missingId;
      }

      missingId = "depositType";
      Spinner depositType = rootView.findViewById(R.id.depositType);
      if (depositType == null) {
        break missingId;
      }

      missingId = "modeOfPayment";
      Spinner modeOfPayment = rootView.findViewById(R.id.mode_of_payment);
      if (modeOfPayment == null) {
        break missingId;
      }

      missingId = "receiptBookSelection";
      Button receiptBookSelection = rootView.findViewById(R.id.receipt_book_selection);
      if (receiptBookSelection == null) {
        break missingId;
      }

      missingId = "rotetLeft";
      ImageButton rotetLeft = rootView.findViewById(R.id.rotetLeft);
      if (rotetLeft == null) {
        break missingId;
      }

      missingId = "rotetRight";
      ImageButton rotetRight = rootView.findViewById(R.id.rotetRight);
      if (rotetRight == null) {
        break missingId;
      }

      missingId = "selectDate";
      Button selectDate = rootView.findViewById(R.id.selectDate);
      if (selectDate == null) {
        break missingId;
      }

      missingId = "submit";
      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "textView34";
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      missingId = "textView35";
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
        break missingId;
      }

      missingId = "textView36";
      TextView textView36 = rootView.findViewById(R.id.textView36);
      if (textView36 == null) {
        break missingId;
      }

      missingId = "textView37";
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      missingId = "textView38";
      TextView textView38 = rootView.findViewById(R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      missingId = "textView380";
      TextView textView380 = rootView.findViewById(R.id.textView380);
      if (textView380 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the bound root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityReceiptBookDepositCashBinding((LinearLayout) rootView, IdProf, bankAccount,
          buttonCamera, buttonGallery, depositAmount, depositDate, depositType, modeOfPayment,
          receiptBookSelection, rotetLeft, rotetRight, selectDate, submit, textView34, textView35,
          textView36, textView37, textView38, textView380);
    }
    // Reached only by a break, so missingId names the first absent view; callers of bind and of
    // both inflate overloads see this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
