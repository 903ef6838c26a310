/*
 * Binds one row of the registration list: six text fields and an edit button under a LinearLayout
 * root. Inflating from layout_registration_list_entry and binding are separate steps joined by the
 * three-argument inflate. A row can therefore be created fresh, or bound from a view that already
 * exists. Every lookup must succeed, or bind throws before any binding object exists.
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
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutRegistrationListEntryBinding implements ViewBinding {
  /**
   * The row's LinearLayout root as passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button edit;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView entryId;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  private LayoutRegistrationListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView date, @NonNull Button edit,
      @NonNull TextView email, @NonNull TextView entryId, @NonNull TextView mobile,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.date = date;
    this.edit = edit;
    this.email = email;
    this.entryId = entryId;
    this.mobile = mobile;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegistrationListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegistrationListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it in the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_registration_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegistrationListEntryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Exits this block early when a lookup fails; a full success returns from inside it instead.
    missingId: {
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        missingId = "address";
        break missingId;
      }
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        missingId = "date";
        break missingId;
      }
      Button edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        missingId = "edit";
        break missingId;
      }
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        missingId = "email";
        break missingId;
      }
      // This view is looked up by the resource id entry_id, but its failure message says entryId,
      // which is the field name and not the id in the layout.
      TextView entryId = rootView.findViewById(R.id.entry_id);
      if (entryId == null) {
        missingId = "entryId";
        break missingId;
      }
      TextView mobile = rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        missingId = "mobile";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      // Throws ClassCastException if the row's root element is not a LinearLayout.
      return new LayoutRegistrationListEntryBinding((LinearLayout) rootView, address, date, edit,
          email, entryId, mobile, name);
    }
    // Only one name is ever reported. If date and email are both absent, the message ends with
    // "date".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
