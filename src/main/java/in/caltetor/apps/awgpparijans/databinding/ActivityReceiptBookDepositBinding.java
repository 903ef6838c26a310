/*
 * Binds the activity_receipt__book__deposit layout, a ConstraintLayout root with one GridView
 * child. inflate builds the tree and hands it to bind. bind finds myGridView by id and either
 * returns the binding or throws a NullPointerException naming myGridView.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityReceiptBookDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once from the lookup in bind and never null in a constructed instance.
   */
  @NonNull
  public final GridView myGridView;

  private ActivityReceiptBookDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptBookDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBookDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference keeps its double underscores and must match the resource name exactly;
    // false keeps the root detached until addView below.
    View root = inflater.inflate(R.layout.activity_receipt__book__deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBookDepositBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup, missingId can only hold myGridView when the throw below runs.
    missingId: {
      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityReceiptBookDepositBinding((ConstraintLayout) rootView, myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
