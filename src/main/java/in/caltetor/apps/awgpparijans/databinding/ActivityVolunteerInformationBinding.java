/*
 * Binds the volunteer information layout, rooted in a ConstraintLayout, to an agreement check box,
 * three switches, a working city text field and a GridViewScrollable. Both inflate overloads end
 * in bind, which resolves the six views in order and throws, naming the first one not found. The
 * constructor is private and reached only after every lookup succeeds, so each public field is
 * non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.GridViewScrollable;

public final class ActivityVolunteerInformationBinding implements ViewBinding {
  /**
   * The root type is ConstraintLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox aggrement;

  @NonNull
  public final Switch digitalReceiptBook;

  @NonNull
  public final Switch eventRegistration;

  @NonNull
  public final Switch familyRegistration;

  /**
   * GridViewScrollable comes from the app's lib package. bind only requires that the view under
   * R.id.volunteerServices can be assigned to it.
   */
  @NonNull
  public final GridViewScrollable volunteerServices;

  @NonNull
  public final EditText workingCity;

  private ActivityVolunteerInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox aggrement, @NonNull Switch digitalReceiptBook,
      @NonNull Switch eventRegistration, @NonNull Switch familyRegistration,
      @NonNull GridViewScrollable volunteerServices, @NonNull EditText workingCity) {
    this.rootView = rootView;
    this.aggrement = aggrement;
    this.digitalReceiptBook = digitalReceiptBook;
    this.eventRegistration = eventRegistration;
    this.familyRegistration = familyRegistration;
    this.volunteerServices = volunteerServices;
    this.workingCity = workingCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolunteerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolunteerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_volunteer__information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolunteerInformationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name set.
    String missingId;
    missingId: {
      missingId = "aggrement";
      CheckBox aggrement = rootView.findViewById(R.id.aggrement);
      if (aggrement == null) {
        break missingId;
      }

      // The message uses the field name, not the id: a missing R.id.digital_receipt_book is
      // reported as "Missing required view with ID: digitalReceiptBook", and the same holds for
      // the other underscored ids.
      missingId = "digitalReceiptBook";
      Switch digitalReceiptBook = rootView.findViewById(R.id.digital_receipt_book);
      if (digitalReceiptBook == null) {
        break missingId;
      }

      missingId = "eventRegistration";
      Switch eventRegistration = rootView.findViewById(R.id.event_registration);
      if (eventRegistration == null) {
        break missingId;
      }

      missingId = "familyRegistration";
      Switch familyRegistration = rootView.findViewById(R.id.family_registration);
      if (familyRegistration == null) {
        break missingId;
      }

      missingId = "volunteerServices";
      GridViewScrollable volunteerServices = rootView.findViewById(R.id.volunteerServices);
      if (volunteerServices == null) {
        break missingId;
      }

      missingId = "workingCity";
      // Checked last, so it is reported only when the other five were all found.
      EditText workingCity = rootView.findViewById(R.id.working_city);
      if (workingCity == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view exception if the layout root is not
      // a ConstraintLayout, even when all six views exist.
      return new ActivityVolunteerInformationBinding((ConstraintLayout) rootView, aggrement,
          digitalReceiptBook, eventRegistration, familyRegistration, volunteerServices,
          workingCity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
