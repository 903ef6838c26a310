/*
 * Binds the activity_profile_selection layout, a LinearLayout root holding two nested
 * LinearLayouts, optionList and viewList. inflate produces the tree, and bind resolves both
 * containers by id. bind throws a NullPointerException naming the first one absent; otherwise the
 * binding holds all three references.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityProfileSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through R.id.option_list. The snake_case id differs from this field name, which is
   * the name an error reports.
   */
  @NonNull
  public final LinearLayout optionList;

  @NonNull
  public final LinearLayout viewList;

  private ActivityProfileSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionList, @NonNull LinearLayout viewList) {
    this.rootView = rootView;
    this.optionList = optionList;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; attachment is done separately so that bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.activity_profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSelectionBinding bind(@NonNull View rootView) {
    String missingId;
    // If optionList is missing, the message names it and viewList is never searched; if only
    // viewList is missing, viewList is named instead.
    missingId: {
      missingId = "optionList";
      LinearLayout optionList = rootView.findViewById(R.id.option_list);
      if (optionList == null) {
        break missingId;
      }

      missingId = "viewList";
      LinearLayout viewList = rootView.findViewById(R.id.viewList);
      if (viewList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityProfileSelectionBinding((LinearLayout) rootView, optionList, viewList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
