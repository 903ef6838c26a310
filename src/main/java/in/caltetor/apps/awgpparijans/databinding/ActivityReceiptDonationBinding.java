package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity receipt donation binding.
 */
public final class ActivityReceiptDonationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Cash balance.
   */
  @NonNull
  public final TextView cashBalance;

  /**
   * The My grid view.
   */
  @NonNull
  public final GridView myGridView;

  /**
   * The Other balance.
   */
  @NonNull
  public final TextView otherBalance;

  /**
   * The Refersh.
   */
  @NonNull
  public final Button refersh;

  /**
   * The Total balance.
   */
  @NonNull
  public final TextView totalBalance;

  /**
   * Only bind calls this constructor, after all five views have been found, so no field is null.
   */
  private ActivityReceiptDonationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashBalance, @NonNull GridView myGridView, @NonNull TextView otherBalance,
      @NonNull Button refersh, @NonNull TextView totalBalance) {
    this.rootView = rootView;
    this.cashBalance = cashBalance;
    this.myGridView = myGridView;
    this.otherBalance = otherBalance;
    this.refersh = refersh;
    this.totalBalance = totalBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, typed as the ConstraintLayout that bind cast it to.
    return rootView;
  }

  /**
   * Inflate activity receipt donation binding.
   *
   * @param inflater the inflater
   * @return the activity receipt donation binding
   */
  @NonNull
  public static ActivityReceiptDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity receipt donation binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity receipt donation binding
   */
  @NonNull
  public static ActivityReceiptDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that the root, not the parent, is returned. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_receipt__donation, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity receipt donation binding.
   *
   * @param rootView the root view
   * @return the activity receipt donation binding
   */
  @NonNull
  public static ActivityReceiptDonationBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves the name of the first absent view.
    // The lookups after it are skipped.
    missingId: {
      missingId = "cashBalance";
      TextView cashBalance = rootView.findViewById(R.id.cashBalance);
      if (cashBalance == null) {
        break missingId;
      }

      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      missingId = "otherBalance";
      TextView otherBalance = rootView.findViewById(R.id.otherBalance);
      if (otherBalance == null) {
        break missingId;
      }

      missingId = "refersh";
      Button refersh = rootView.findViewById(R.id.refersh);
      if (refersh == null) {
        break missingId;
      }

      missingId = "totalBalance";
      TextView totalBalance = rootView.findViewById(R.id.totalBalance);
      if (totalBalance == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // even when all ids are found.
      return new ActivityReceiptDonationBinding((ConstraintLayout) rootView, cashBalance,
          myGridView, otherBalance, refersh, totalBalance);
    }
    // This line is reached only by a break. For example, a layout without R.id.refersh gives
    // "Missing required view with ID: refersh".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
