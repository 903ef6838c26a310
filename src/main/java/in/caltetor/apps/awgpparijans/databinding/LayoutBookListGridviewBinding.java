/*
 * Gives typed access to the ten TextViews of the layout_book_list_gridview layout, whose root is a
 * CardView. Either inflate overload creates that root and passes it to bind, which finds each
 * TextView by ID in a fixed order and only then builds the holder. Callers set text on the public
 * fields; the binding stores nothing but view references, and getRoot returns the CardView.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutBookListGridviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bookNo;

  @NonNull
  public final TextView cancelPage;

  @NonNull
  public final TextView cancledAmount;

  @NonNull
  public final TextView depositedAmount;

  @NonNull
  public final TextView dueAmount;

  @NonNull
  public final TextView issueDate;

  @NonNull
  public final TextView receiptAmount;

  @NonNull
  public final TextView receiptPage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView totalPage;

  /**
   * Private: only bind calls it, after all ten lookups have returned views, so no field is ever
   * null.
   */
  private LayoutBookListGridviewBinding(@NonNull CardView rootView, @NonNull TextView bookNo,
      @NonNull TextView cancelPage, @NonNull TextView cancledAmount,
      @NonNull TextView depositedAmount, @NonNull TextView dueAmount, @NonNull TextView issueDate,
      @NonNull TextView receiptAmount, @NonNull TextView receiptPage, @NonNull TextView status,
      @NonNull TextView totalPage) {
    this.rootView = rootView;
    this.bookNo = bookNo;
    this.cancelPage = cancelPage;
    this.cancledAmount = cancledAmount;
    this.depositedAmount = depositedAmount;
    this.dueAmount = dueAmount;
    this.issueDate = issueDate;
    this.receiptAmount = receiptAmount;
    this.receiptPage = receiptPage;
    this.status = status;
    this.totalPage = totalPage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookListGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: no layout params from a container, and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookListGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, and the addView call below
    // attaches the root. So attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_book_list_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookListGridviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      missingId = "bookNo";
      // Checks run top to bottom and stop at the first null. So with bookNo present and both
      // cancelPage and status absent, the message names cancelPage.
      TextView bookNo = (TextView) rootView.findViewById(R.id.bookNo);
      if (bookNo == null) {
        break missingId;
      }

      missingId = "cancelPage";
      TextView cancelPage = (TextView) rootView.findViewById(R.id.cancelPage);
      if (cancelPage == null) {
        break missingId;
      }

      missingId = "cancledAmount";
      TextView cancledAmount = (TextView) rootView.findViewById(R.id.cancledAmount);
      if (cancledAmount == null) {
        break missingId;
      }

      missingId = "depositedAmount";
      TextView depositedAmount = (TextView) rootView.findViewById(R.id.depositedAmount);
      if (depositedAmount == null) {
        break missingId;
      }

      missingId = "dueAmount";
      TextView dueAmount = (TextView) rootView.findViewById(R.id.dueAmount);
      if (dueAmount == null) {
        break missingId;
      }

      missingId = "issueDate";
      // The field and message use issueDate while the resource ID is issue_date; a missing view
      // reports "issueDate".
      TextView issueDate = (TextView) rootView.findViewById(R.id.issue_date);
      if (issueDate == null) {
        break missingId;
      }

      missingId = "receiptAmount";
      TextView receiptAmount = (TextView) rootView.findViewById(R.id.receiptAmount);
      if (receiptAmount == null) {
        break missingId;
      }

      missingId = "receiptPage";
      TextView receiptPage = (TextView) rootView.findViewById(R.id.receiptPage);
      if (receiptPage == null) {
        break missingId;
      }

      missingId = "status";
      TextView status = (TextView) rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      missingId = "totalPage";
      TextView totalPage = (TextView) rootView.findViewById(R.id.totalPage);
      if (totalPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView; each child cast above does the
      // same for a view of the wrong type.
      return new LayoutBookListGridviewBinding((CardView) rootView, bookNo, cancelPage,
          cancledAmount, depositedAmount, dueAmount, issueDate, receiptAmount, receiptPage, status,
          totalPage);
    }
    // Only reached through a break, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
