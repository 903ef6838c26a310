/*
 * Gives typed access to the views of layout_group_list_adapter: a LinearLayout root containing a
 * baseItem LinearLayout, a ShapeableImageView icon and the groupName, groupDesc and unreadCount
 * TextViews. Either inflate overload creates the root and passes it to bind. bind finds the five
 * children by ID in order and builds the holder only when all exist; it can also take a root
 * inflated elsewhere.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutGroupListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseItem;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView unreadCount;

  /**
   * Only bind calls this, once all five lookups have succeeded.
   */
  private LayoutGroupListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseItem, @NonNull TextView groupDesc, @NonNull TextView groupName,
      @NonNull ShapeableImageView icon, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.baseItem = baseItem;
    this.groupDesc = groupDesc;
    this.groupName = groupName;
    this.icon = icon;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. addView below attaches the root on
    // request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_group_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupListAdapterBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      missingId = "baseItem";
      // Checked first: if baseItem and unreadCount are both absent, the exception names baseItem.
      LinearLayout baseItem = (LinearLayout) rootView.findViewById(R.id.baseItem);
      if (baseItem == null) {
        break missingId;
      }

      missingId = "groupDesc";
      TextView groupDesc = (TextView) rootView.findViewById(R.id.groupDesc);
      if (groupDesc == null) {
        break missingId;
      }

      missingId = "groupName";
      TextView groupName = (TextView) rootView.findViewById(R.id.groupName);
      if (groupName == null) {
        break missingId;
      }

      missingId = "icon";
      // A plain ImageView with this ID fails the cast with ClassCastException; the layout must use
      // ShapeableImageView or a subclass.
      ShapeableImageView icon = (ShapeableImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "unreadCount";
      TextView unreadCount = (TextView) rootView.findViewById(R.id.unreadCount);
      if (unreadCount == null) {
        break missingId;
      }

      return new LayoutGroupListAdapterBinding((LinearLayout) rootView, baseItem, groupDesc,
          groupName, icon, unreadCount);
    }
    // Reports the field name: a missing unreadCount gives "Missing required view with ID:
    // unreadCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
