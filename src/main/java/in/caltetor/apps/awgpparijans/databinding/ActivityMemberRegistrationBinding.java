/*
 * Binds the member registration layout's views to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. Bind looks up
 * each required view by resource ID in a fixed order and stops at the first one that is absent,
 * throwing with that field's name. Only when every view is found does it call the private
 * constructor, so any instance holds non-null references in all its fields. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMemberRegistrationBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; it is the same object that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final Spinner center;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText dob;

  @NonNull
  public final Button dobButton;

  @NonNull
  public final Spinner educationList;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button familyDetail;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText pinCode;

  @NonNull
  public final Spinner profationList;

  @NonNull
  public final Button selectCity;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final EditText whatsapp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores each reference.
   */
  private ActivityMemberRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText address, @NonNull Spinner center, @NonNull EditText city,
      @NonNull EditText dob, @NonNull Button dobButton, @NonNull Spinner educationList,
      @NonNull EditText email, @NonNull Button familyDetail, @NonNull EditText mobileNo,
      @NonNull GridView myGridView, @NonNull EditText name, @NonNull EditText pinCode,
      @NonNull Spinner profationList, @NonNull Button selectCity, @NonNull Button submit,
      @NonNull TextView textView46, @NonNull TextView textView47, @NonNull TextView textView48,
      @NonNull TextView textView49, @NonNull TextView textView50, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull TextView textView53, @NonNull TextView textView54,
      @NonNull TextView textView55, @NonNull EditText whatsapp) {
    this.rootView = rootView;
    this.address = address;
    this.center = center;
    this.city = city;
    this.dob = dob;
    this.dobButton = dobButton;
    this.educationList = educationList;
    this.email = email;
    this.familyDetail = familyDetail;
    this.mobileNo = mobileNo;
    this.myGridView = myGridView;
    this.name = name;
    this.pinCode = pinCode;
    this.profationList = profationList;
    this.selectCity = selectCity;
    this.submit = submit;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.whatsapp = whatsapp;
  }

  /**
   * Returns the root that bind received, so the caller can place the whole layout in a window or
   * parent while still using the typed fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMemberRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the parent is dereferenced directly
   * by the addView call below.
   */
  @NonNull
  public static ActivityMemberRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and inflate returns the
    // layout's own top view. With true, it would return the parent instead, and the cast in bind
    // would then apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_member__registration, parent, false);
    // The attach step is done here after inflation, so root stays the layout's own view whichever
    // way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup sets missingId just before its break, so the throw after the block can name the
    // view that was not found. The return inside the block is the only path that skips the throw.
    String missingId;
    missingId: {
      // Lookups run in this order, and only the first missing view is reported: if both city and
      // email are absent, the message names city and email is never checked.
      EditText address = rootView.findViewById(R.id.address);
      if (address == null) {
        missingId = "address";
        break missingId;
      }

      Spinner center = rootView.findViewById(R.id.center);
      if (center == null) {
        missingId = "center";
        break missingId;
      }

      EditText city = rootView.findViewById(R.id.city);
      if (city == null) {
        missingId = "city";
        break missingId;
      }

      EditText dob = rootView.findViewById(R.id.dob);
      if (dob == null) {
        missingId = "dob";
        break missingId;
      }

      Button dobButton = rootView.findViewById(R.id.dobButton);
      if (dobButton == null) {
        missingId = "dobButton";
        break missingId;
      }

      Spinner educationList = rootView.findViewById(R.id.educationList);
      if (educationList == null) {
        missingId = "educationList";
        break missingId;
      }

      EditText email = rootView.findViewById(R.id.email);
      if (email == null) {
        missingId = "email";
        break missingId;
      }

      Button familyDetail = rootView.findViewById(R.id.familyDetail);
      if (familyDetail == null) {
        missingId = "familyDetail";
        break missingId;
      }

      // The message carries the field name, not the resource name: a layout lacking R.id.mobile_no
      // produces "Missing required view with ID: mobileNo".
      EditText mobileNo = rootView.findViewById(R.id.mobile_no);
      if (mobileNo == null) {
        missingId = "mobileNo";
        break missingId;
      }

      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        missingId = "myGridView";
        break missingId;
      }

      EditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }

      // The same applies here: a missing R.id.pin_code is reported as pinCode.
      EditText pinCode = rootView.findViewById(R.id.pin_code);
      if (pinCode == null) {
        missingId = "pinCode";
        break missingId;
      }

      Spinner profationList = rootView.findViewById(R.id.profationList);
      if (profationList == null) {
        missingId = "profationList";
        break missingId;
      }

      Button selectCity = rootView.findViewById(R.id.selectCity);
      if (selectCity == null) {
        missingId = "selectCity";
        break missingId;
      }

      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        missingId = "submit";
        break missingId;
      }

      TextView textView46 = rootView.findViewById(R.id.textView46);
      if (textView46 == null) {
        missingId = "textView46";
        break missingId;
      }

      TextView textView47 = rootView.findViewById(R.id.textView47);
      if (textView47 == null) {
        missingId = "textView47";
        break missingId;
      }

      TextView textView48 = rootView.findViewById(R.id.textView48);
      if (textView48 == null) {
        missingId = "textView48";
        break missingId;
      }

      TextView textView49 = rootView.findViewById(R.id.textView49);
      if (textView49 == null) {
        missingId = "textView49";
        break missingId;
      }

      TextView textView50 = rootView.findViewById(R.id.textView50);
      if (textView50 == null) {
        missingId = "textView50";
        break missingId;
      }

      TextView textView51 = rootView.findViewById(R.id.textView51);
      if (textView51 == null) {
        missingId = "textView51";
        break missingId;
      }

      TextView textView52 = rootView.findViewById(R.id.textView52);
      if (textView52 == null) {
        missingId = "textView52";
        break missingId;
      }

      TextView textView53 = rootView.findViewById(R.id.textView53);
      if (textView53 == null) {
        missingId = "textView53";
        break missingId;
      }

      TextView textView54 = rootView.findViewById(R.id.textView54);
      if (textView54 == null) {
        missingId = "textView54";
        break missingId;
      }

      TextView textView55 = rootView.findViewById(R.id.textView55);
      if (textView55 == null) {
        missingId = "textView55";
        break missingId;
      }

      EditText whatsapp = rootView.findViewById(R.id.whatsapp);
      if (whatsapp == null) {
        missingId = "whatsapp";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child view was found.
      return new ActivityMemberRegistrationBinding((ConstraintLayout) rootView, address, center,
          city, dob, dobButton, educationList, email, familyDetail, mobileNo, myGridView, name,
          pinCode, profationList, selectCity, submit, textView46, textView47, textView48, textView49,
          textView50, textView51, textView52, textView53, textView54, textView55, whatsapp);
    }
    // Reached only through a break, and each break has set missingId first, so the message always
    // names exactly one field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
