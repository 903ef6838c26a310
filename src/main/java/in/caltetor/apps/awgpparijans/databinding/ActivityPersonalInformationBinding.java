/*
 * Gives typed access to the activity_personal_information layout: ten EditTexts, one Spinner and
 * fourteen TextViews, all under a ConstraintLayout root. inflate creates the tree and calls bind.
 * bind searches the root for the twenty-five ids in declaration order and breaks out at the first
 * absent one to throw a NullPointerException; otherwise it hands every reference to the private
 * constructor. Several fields are camelCase forms of snake_case ids, such as currentAddress for
 * R.id.current_address, and error messages use the field form. An instance exists only when every
 * field is non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityPersonalInformationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view that bind received and cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * address and currentAddress are separate views with distinct ids (address and current_address),
   * so text in one does not appear in the other.
   */
  @NonNull
  public final EditText address;

  @NonNull
  public final EditText city;

  /**
   * Found through R.id.current_address. The field name differs from the resource id, so searching
   * the layout for currentAddress as an id finds nothing.
   */
  @NonNull
  public final EditText currentAddress;

  @NonNull
  public final EditText currentCity;

  /**
   * Found through R.id.current_pin_code, with the same naming difference as currentAddress and
   * currentCity.
   */
  @NonNull
  public final EditText currentPinCode;

  @NonNull
  public final EditText dob;

  @NonNull
  public final EditText email;

  /**
   * A Spinner rather than an EditText, so its value comes from the selected item, not from typed
   * text.
   */
  @NonNull
  public final Spinner gender;

  @NonNull
  public final EditText mobile;

  /**
   * Looked up through R.id.pin_code, separately from currentPinCode, which uses
   * R.id.current_pin_code.
   */
  @NonNull
  public final EditText pinCode;

  @NonNull
  public final EditText profileName;

  /**
   * The TextView fields follow the string order of their ids, not numeric order, which is why
   * textView1123 sits between textView11 and textView12 and textView6 comes after textView14.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView1123;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView1211;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView91;

  /**
   * Parameter order must match the argument order in bind. Many adjacent parameters share a type,
   * so swapping two, such as textView12 and textView121, would still compile but bind the wrong
   * view.
   */
  private ActivityPersonalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText address, @NonNull EditText city, @NonNull EditText currentAddress,
      @NonNull EditText currentCity, @NonNull EditText currentPinCode, @NonNull EditText dob,
      @NonNull EditText email, @NonNull Spinner gender, @NonNull EditText mobile,
      @NonNull EditText pinCode, @NonNull EditText profileName, @NonNull TextView textView10,
      @NonNull TextView textView101, @NonNull TextView textView11, @NonNull TextView textView1123,
      @NonNull TextView textView12, @NonNull TextView textView121, @NonNull TextView textView1211,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView91) {
    this.rootView = rootView;
    this.address = address;
    this.city = city;
    this.currentAddress = currentAddress;
    this.currentCity = currentCity;
    this.currentPinCode = currentPinCode;
    this.dob = dob;
    this.email = email;
    this.gender = gender;
    this.mobile = mobile;
    this.pinCode = pinCode;
    this.profileName = profileName;
    this.textView10 = textView10;
    this.textView101 = textView101;
    this.textView11 = textView11;
    this.textView1123 = textView1123;
    this.textView12 = textView12;
    this.textView121 = textView121;
    this.textView1211 = textView1211;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView91 = textView91;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; false keeps the returned view as the layout root, and
    // attachment, if requested, happens next.
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the field name being looked up. For example, if email is absent, address
    // through dob were already found, the message ends in email, and gender onward are skipped.
    missingId: {
      missingId = "address";
      EditText address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      missingId = "city";
      EditText city = rootView.findViewById(R.id.city);
      if (city == null) {
        break missingId;
      }

      missingId = "currentAddress";
      // The message string uses the field name currentAddress while the lookup uses
      // R.id.current_address, so a failure names the field rather than the layout id.
      EditText currentAddress = rootView.findViewById(R.id.current_address);
      if (currentAddress == null) {
        break missingId;
      }

      missingId = "currentCity";
      EditText currentCity = rootView.findViewById(R.id.current_city);
      if (currentCity == null) {
        break missingId;
      }

      missingId = "currentPinCode";
      EditText currentPinCode = rootView.findViewById(R.id.current_pin_code);
      if (currentPinCode == null) {
        break missingId;
      }

      missingId = "dob";
      EditText dob = rootView.findViewById(R.id.dob);
      if (dob == null) {
        break missingId;
      }

      missingId = "email";
      EditText email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      missingId = "gender";
      Spinner gender = rootView.findViewById(R.id.gender);
      if (gender == null) {
        break missingId;
      }

      missingId = "mobile";
      EditText mobile = rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      missingId = "pinCode";
      EditText pinCode = rootView.findViewById(R.id.pin_code);
      if (pinCode == null) {
        break missingId;
      }

      missingId = "profileName";
      EditText profileName = rootView.findViewById(R.id.profileName);
      if (profileName == null) {
        break missingId;
      }

      missingId = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      missingId = "textView101";
      TextView textView101 = rootView.findViewById(R.id.textView101);
      if (textView101 == null) {
        break missingId;
      }

      missingId = "textView11";
      TextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      missingId = "textView1123";
      TextView textView1123 = rootView.findViewById(R.id.textView1123);
      if (textView1123 == null) {
        break missingId;
      }

      missingId = "textView12";
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      missingId = "textView121";
      TextView textView121 = rootView.findViewById(R.id.textView121);
      if (textView121 == null) {
        break missingId;
      }

      missingId = "textView1211";
      TextView textView1211 = rootView.findViewById(R.id.textView1211);
      if (textView1211 == null) {
        break missingId;
      }

      missingId = "textView13";
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "textView8";
      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      missingId = "textView9";
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      missingId = "textView91";
      TextView textView91 = rootView.findViewById(R.id.textView91);
      if (textView91 == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityPersonalInformationBinding((ConstraintLayout) rootView, address, city,
          currentAddress, currentCity, currentPinCode, dob, email, gender, mobile, pinCode,
          profileName, textView10, textView101, textView11, textView1123, textView12, textView121,
          textView1211, textView13, textView14, textView6, textView7, textView8, textView9,
          textView91);
    }
    // Reachable only through a break, so missingId names exactly one view, the first whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
