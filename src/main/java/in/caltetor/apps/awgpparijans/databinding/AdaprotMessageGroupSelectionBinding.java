/*
 * Binds the views of a message group selection row to final fields: a LinearLayout root holding a
 * baseItem LinearLayout, a CheckBox, and the group's icon, name and description views. The inflate
 * overloads inflate the layout and delegate to bind, and bind can also take a root that already
 * exists. bind looks up five child IDs in a fixed order and calls the private constructor only
 * after all five are found, so no child field of a binding is null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * A view binding for the [R.layout.adaprot_message_group_selection] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class AdaprotMessageGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseItem;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupName;

  private AdaprotMessageGroupSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseItem, @NonNull CheckBox checkBox, @NonNull TextView groupDesc,
      @NonNull ImageView groupIcon, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.baseItem = baseItem;
    this.checkBox = checkBox;
    this.groupDesc = groupDesc;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaprotMessageGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaprotMessageGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout parameters; passing false keeps it from
    // attaching, so within one call the view is added to parent at most once, by the branch below.
    View root = inflater.inflate(R.layout.adaprot_message_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaprotMessageGroupSelectionBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in the order baseItem, checkBox, groupDesc, groupIcon, groupName, and the
    // first null sets missingId and breaks to the throw. A layout lacking both checkBox and
    // groupName therefore reports checkBox.
    missingId: {
      LinearLayout baseItem = (LinearLayout) rootView.findViewById(R.id.baseItem);
      if (baseItem == null) {
        missingId = "baseItem";
        break missingId;
      }

      // The cast to CheckBox throws ClassCastException if the view with this ID is of another
      // type.
      CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        missingId = "checkBox";
        break missingId;
      }

      TextView groupDesc = (TextView) rootView.findViewById(R.id.groupDesc);
      if (groupDesc == null) {
        missingId = "groupDesc";
        break missingId;
      }

      ImageView groupIcon = (ImageView) rootView.findViewById(R.id.groupIcon);
      if (groupIcon == null) {
        missingId = "groupIcon";
        break missingId;
      }

      TextView groupName = (TextView) rootView.findViewById(R.id.groupName);
      if (groupName == null) {
        missingId = "groupName";
        break missingId;
      }

      return new AdaprotMessageGroupSelectionBinding((LinearLayout) rootView, baseItem, checkBox,
          groupDesc, groupIcon, groupName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
