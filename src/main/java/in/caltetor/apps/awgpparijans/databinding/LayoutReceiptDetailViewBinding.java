/*
 * Gives typed references to the thirteen child views of the receipt-detail layout: text fields,
 * buttons, the OTP input and its container, and a card. The inflate overloads build the tree from
 * layout_receipt_detail_view and hand it to bind. bind resolves every child in a fixed order and
 * then creates the binding through the private constructor. Callers reach all views, including the
 * buttons used to cancel or resend, through the public final fields, and reach the outer
 * LinearLayout through getRoot.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutReceiptDetailViewBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received as its root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView baseItem;

  @NonNull
  public final Button cancilationButton;

  @NonNull
  public final Button doCancel;

  @NonNull
  public final TextView donarName;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout otpView;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final TextView receiptDate;

  @NonNull
  public final TextView receiptNo;

  @NonNull
  public final Button receiptSms;

  @NonNull
  public final Button sendOTP;

  /**
   * Private, so a binding can only come from bind, which guarantees that no argument is null.
   */
  private LayoutReceiptDetailViewBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView amount, @NonNull CardView baseItem, @NonNull Button cancilationButton,
      @NonNull Button doCancel, @NonNull TextView donarName, @NonNull EditText otp,
      @NonNull LinearLayout otpView, @NonNull TextView paymentMode, @NonNull TextView receiptDate,
      @NonNull TextView receiptNo, @NonNull Button receiptSms, @NonNull Button sendOTP) {
    this.rootView = rootView;
    this.address = address;
    this.amount = amount;
    this.baseItem = baseItem;
    this.cancilationButton = cancilationButton;
    this.doCancel = doCancel;
    this.donarName = donarName;
    this.otp = otp;
    this.otpView = otpView;
    this.paymentMode = paymentMode;
    this.receiptDate = receiptDate;
    this.receiptNo = receiptNo;
    this.receiptSms = receiptSms;
    this.sendOTP = sendOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater size the root for that container
    // without adding it yet. The addView call below does the adding, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_receipt_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptDetailViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // The lookups run in the field order shown, so the first absent view decides the message. For
    // example, with both otp and sendOTP absent, only "otp" is reported.
    missingId: {
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        missingId = "address";
        break missingId;
      }
      TextView amount = rootView.findViewById(R.id.amount);
      if (amount == null) {
        missingId = "amount";
        break missingId;
      }
      CardView baseItem = rootView.findViewById(R.id.baseItem);
      if (baseItem == null) {
        missingId = "baseItem";
        break missingId;
      }
      Button cancilationButton = rootView.findViewById(R.id.cancilationButton);
      if (cancilationButton == null) {
        missingId = "cancilationButton";
        break missingId;
      }
      Button doCancel = rootView.findViewById(R.id.doCancel);
      if (doCancel == null) {
        missingId = "doCancel";
        break missingId;
      }
      TextView donarName = rootView.findViewById(R.id.donarName);
      if (donarName == null) {
        missingId = "donarName";
        break missingId;
      }
      EditText otp = rootView.findViewById(R.id.otp);
      if (otp == null) {
        missingId = "otp";
        break missingId;
      }
      LinearLayout otpView = rootView.findViewById(R.id.otpView);
      if (otpView == null) {
        missingId = "otpView";
        break missingId;
      }
      TextView paymentMode = rootView.findViewById(R.id.paymentMode);
      if (paymentMode == null) {
        missingId = "paymentMode";
        break missingId;
      }
      // This view is looked up by the resource id receipt_date, but a failure reports the field
      // name receiptDate. When the message names receiptDate, search the layout for receipt_date.
      TextView receiptDate = rootView.findViewById(R.id.receipt_date);
      if (receiptDate == null) {
        missingId = "receiptDate";
        break missingId;
      }
      TextView receiptNo = rootView.findViewById(R.id.receiptNo);
      if (receiptNo == null) {
        missingId = "receiptNo";
        break missingId;
      }
      Button receiptSms = rootView.findViewById(R.id.receiptSms);
      if (receiptSms == null) {
        missingId = "receiptSms";
        break missingId;
      }
      Button sendOTP = rootView.findViewById(R.id.sendOTP);
      if (sendOTP == null) {
        missingId = "sendOTP";
        break missingId;
      }
      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new LayoutReceiptDetailViewBinding((LinearLayout) rootView, address, amount, baseItem,
          cancilationButton, doCancel, donarName, otp, otpView, paymentMode, receiptDate, receiptNo,
          receiptSms, sendOTP);
    }
    // String.concat appends the field name recorded by whichever check broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
