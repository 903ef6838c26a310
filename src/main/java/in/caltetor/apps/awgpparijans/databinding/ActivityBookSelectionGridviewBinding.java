/*
 * Wraps the activity_book_selection_gridview layout: a LinearLayout root holding three TextViews,
 * a CheckBox and an inner LinearLayout, each published as a final field. Instances come only from
 * bind, called directly or through inflate. bind checks that every id resolves, and the first
 * absent one aborts with a NullPointerException carrying its name.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

@SuppressWarnings("unused")
public final class ActivityBookSelectionGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout baseItem;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView paymentMode;

  private ActivityBookSelectionGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout baseItem, @NonNull CheckBox checkBox,
      @NonNull TextView groupName, @NonNull TextView paymentMode) {
    this.rootView = rootView;
    this.amount = amount;
    this.baseItem = baseItem;
    this.checkBox = checkBox;
    this.groupName = groupName;
    this.paymentMode = paymentMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSelectionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSelectionGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it. With false, the inflater uses parent only for layout params.
    View root = inflater.inflate(R.layout.activity_book_selection_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSelectionGridviewBinding bind(@NonNull View rootView) {
    String id;
    // For example, a layout with amount and baseItem but no checkBox sets id to "checkBox", gets
    // null, breaks, and throws "Missing required view with ID: checkBox". groupName and
    // paymentMode are then never looked up.
    missingId: {
      id = "amount";
      TextView amount = rootView.findViewById(R.id.amount);
      if (amount == null) {
        break missingId;
      }

      id = "baseItem";
      LinearLayout baseItem = rootView.findViewById(R.id.baseItem);
      if (baseItem == null) {
        break missingId;
      }

      id = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = "groupName";
      TextView groupName = rootView.findViewById(R.id.groupName);
      if (groupName == null) {
        break missingId;
      }

      id = "paymentMode";
      TextView paymentMode = rootView.findViewById(R.id.paymentMode);
      if (paymentMode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new ActivityBookSelectionGridviewBinding((LinearLayout) rootView, amount, baseItem,
          checkBox, groupName, paymentMode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
