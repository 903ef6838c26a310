/*
 * Binds a donation-receipt detail layout to nine typed fields: seven text views, a receipt button
 * and a card, under a LinearLayout root. inflate builds the view tree from the layout resource and
 * passes it to bind. bind resolves each child by id in declaration order and returns a holder only
 * when all nine exist. Otherwise it throws NullPointerException naming the first missing child, so
 * code that gets a holder can use every field without null checks.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * Each instance wraps one inflated tree. The final fields are set once and all point at
 * descendants of, or the view itself under, getRoot().
 */
public final class LayoutMydonationReceiptDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView amount;

    @NonNull
    public final CardView baseItem;

    @NonNull
    public final TextView donarName;

    @NonNull
    public final Button getReceipt;

    @NonNull
    public final TextView paymentMode;

    @NonNull
    public final TextView receiptDate;

    @NonNull
    public final TextView receiptNo;

    @NonNull
    public final TextView status;

    /**
     * Private, so construction only happens in bind after every argument has been found.
     */
    private LayoutMydonationReceiptDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView address, @NonNull TextView amount, @NonNull CardView baseItem,
            @NonNull TextView donarName, @NonNull Button getReceipt, @NonNull TextView paymentMode,
            @NonNull TextView receiptDate, @NonNull TextView receiptNo, @NonNull TextView status) {
        this.rootView = rootView;
        this.address = address;
        this.amount = amount;
        this.baseItem = baseItem;
        this.donarName = donarName;
        this.getReceipt = getReceipt;
        this.paymentMode = paymentMode;
        this.receiptDate = receiptDate;
        this.receiptNo = receiptNo;
        this.status = status;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMydonationReceiptDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMydonationReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the inflater returns the layout root itself. The parent, when given,
        // only shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_mydonation_receipt_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMydonationReceiptDetailBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // missingName is assigned before each lookup. A break therefore reports the view that was
        // just searched for and not found.
        missingId: {
            id = R.id.address;
            missingName = "address";
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.amount;
            missingName = "amount";
            TextView amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.baseItem;
            missingName = "baseItem";
            CardView baseItem = rootView.findViewById(id);
            if (baseItem == null) {
                break missingId;
            }

            id = R.id.donarName;
            missingName = "donarName";
            TextView donarName = rootView.findViewById(id);
            if (donarName == null) {
                break missingId;
            }

            id = R.id.getReceipt;
            missingName = "getReceipt";
            Button getReceipt = rootView.findViewById(id);
            if (getReceipt == null) {
                break missingId;
            }

            id = R.id.paymentMode;
            missingName = "paymentMode";
            TextView paymentMode = rootView.findViewById(id);
            if (paymentMode == null) {
                break missingId;
            }

            // The resource id receipt_date is reported under the field name "receiptDate" when it
            // is missing.
            id = R.id.receipt_date;
            missingName = "receiptDate";
            TextView receiptDate = rootView.findViewById(id);
            if (receiptDate == null) {
                break missingId;
            }

            id = R.id.receiptNo;
            missingName = "receiptNo";
            TextView receiptNo = rootView.findViewById(id);
            if (receiptNo == null) {
                break missingId;
            }

            id = R.id.status;
            missingName = "status";
            TextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            // All nine lookups succeeded by this point. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new LayoutMydonationReceiptDetailBinding((LinearLayout) rootView, address,
                    amount, baseItem, donarName, getReceipt, paymentMode, receiptDate, receiptNo,
                    status);
        }
        // Example: if the getReceipt button is absent, address, amount, baseItem and donarName are
        // found first. bind then fails with "Missing required view with ID: getReceipt", and
        // paymentMode onward is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
