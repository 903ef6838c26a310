/*
 * Holds typed references to the views of R.layout.activity_new__receipt that bind requires, so
 * screen code can reach the inputs, spinners, buttons and containers without repeated lookups.
 * Callers either inflate the layout through one of the inflate methods, both of which end in bind,
 * or call bind on a view tree they already have. bind looks up each view by id in a fixed order
 * and builds the object only when every lookup succeeds; otherwise it throws, naming the first
 * view it could not find. Once built, the object does not change: every view field is final, and
 * getRoot returns the same root each time.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

@SuppressWarnings("all")
public final class ActivityNewReceiptBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot, which the ViewBinding
   * interface requires. bind casts the view it receives to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor from a lookup in bind, so
   * it refers to a view inside rootView and is not null after construction.
   */
  @NonNull
  public final EditText address;

  /**
   * Declared as TextView, so any TextView subclass placed under this id binds; a view that is not
   * a TextView makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView checkedTextView;

  @NonNull
  public final EditText city;

  @NonNull
  public final Button citySelect;

  @NonNull
  public final Spinner currency;

  @NonNull
  public final EditText dob;

  @NonNull
  public final Button dobSelect;

  @NonNull
  public final EditText docDate;

  @NonNull
  public final Button docDateSelect;

  @NonNull
  public final EditText docNumber;

  @NonNull
  public final EditText docPlace;

  /**
   * Container views such as this one are bound as LinearLayout; changing the element under this id
   * to anything that is not a LinearLayout makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout documentInfo;

  @NonNull
  public final EditText donarOTP;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText emailSearch;

  @NonNull
  public final Button findButton;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final EditText groupDesc;

  @NonNull
  public final Spinner groupName;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText mobileNoSearch;

  @NonNull
  public final Spinner modeOfPayment;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText pan;

  @NonNull
  public final EditText pinCode;

  @NonNull
  public final Spinner purpose;

  @NonNull
  public final LinearLayout receiptDetail;

  @NonNull
  public final LinearLayout receiptOption;

  @NonNull
  public final LinearLayout searchDetail;

  @NonNull
  public final Button sendOTP;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final CheckBox withoutContact;

  /**
   * Private, so bind is the only path that creates an instance, and it passes each argument only
   * after its lookup returned non-null. The parameter order must match the argument order in
   * bind's return statement: many neighbours share a type, so a swap would still compile but bind
   * the wrong view.
   */
  private ActivityNewReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull EditText address,
      @NonNull TextView checkedTextView, @NonNull EditText city, @NonNull Button citySelect,
      @NonNull Spinner currency, @NonNull EditText dob, @NonNull Button dobSelect,
      @NonNull EditText docDate, @NonNull Button docDateSelect, @NonNull EditText docNumber,
      @NonNull EditText docPlace, @NonNull LinearLayout documentInfo, @NonNull EditText donarOTP,
      @NonNull EditText email, @NonNull EditText emailSearch, @NonNull Button findButton,
      @NonNull Spinner gender, @NonNull EditText groupDesc, @NonNull Spinner groupName,
      @NonNull EditText mobile, @NonNull EditText mobileNoSearch, @NonNull Spinner modeOfPayment,
      @NonNull EditText name, @NonNull EditText pan, @NonNull EditText pinCode,
      @NonNull Spinner purpose, @NonNull LinearLayout receiptDetail,
      @NonNull LinearLayout receiptOption, @NonNull LinearLayout searchDetail,
      @NonNull Button sendOTP, @NonNull Button submitButton, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView42,
      @NonNull TextView textView43, @NonNull CheckBox withoutContact) {
    this.rootView = rootView;
    this.address = address;
    this.checkedTextView = checkedTextView;
    this.city = city;
    this.citySelect = citySelect;
    this.currency = currency;
    this.dob = dob;
    this.dobSelect = dobSelect;
    this.docDate = docDate;
    this.docDateSelect = docDateSelect;
    this.docNumber = docNumber;
    this.docPlace = docPlace;
    this.documentInfo = documentInfo;
    this.donarOTP = donarOTP;
    this.email = email;
    this.emailSearch = emailSearch;
    this.findButton = findButton;
    this.gender = gender;
    this.groupDesc = groupDesc;
    this.groupName = groupName;
    this.mobile = mobile;
    this.mobileNoSearch = mobileNoSearch;
    this.modeOfPayment = modeOfPayment;
    this.name = name;
    this.pan = pan;
    this.pinCode = pinCode;
    this.purpose = purpose;
    this.receiptDetail = receiptDetail;
    this.receiptOption = receiptOption;
    this.searchDetail = searchDetail;
    this.sendOTP = sendOTP;
    this.submitButton = submitButton;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.withoutContact = withoutContact;
  }

  /**
   * Returns the same root object for the life of this binding; with the single-argument inflate,
   * that root has no parent yet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must attach it.
   */
  @NonNull
  public static ActivityNewReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * With a null parent and attachToParent false, this behaves like the single-argument overload.
   */
  @NonNull
  public static ActivityNewReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The inflater then only uses parent to
    // build layout params and returns this layout's own root rather than parent. Attaching happens
    // in addView below, so bind always receives the root of this layout.
    View root = inflater.inflate(R.layout.activity_new__receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, whether it came from inflate or
   * elsewhere. findViewById searches rootView and its descendants, so a view is found wherever it
   * sits in the tree; if two views share an id, the one findViewById returns is bound.
   */
  @NonNull
  public static ActivityNewReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    // The labelled block lets each failed lookup break straight to the throw below. The return at
    // the end of the block is reached only when every lookup returned non-null, so the throw after
    // the block runs only on a miss.
    missingId: {
      // missingId is set before each lookup so that, at a break, it still holds the name of the
      // lookup that failed. For example, if address and checkedTextView are found but city is
      // absent, it holds "city" when the block exits.
      missingId = "address";
      EditText address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      missingId = "checkedTextView";
      TextView checkedTextView = rootView.findViewById(R.id.checkedTextView);
      if (checkedTextView == null) {
        break missingId;
      }

      missingId = "city";
      EditText city = rootView.findViewById(R.id.city);
      if (city == null) {
        break missingId;
      }

      missingId = "citySelect";
      Button citySelect = rootView.findViewById(R.id.citySelect);
      if (citySelect == null) {
        break missingId;
      }

      missingId = "currency";
      Spinner currency = rootView.findViewById(R.id.currency);
      if (currency == null) {
        break missingId;
      }

      missingId = "dob";
      EditText dob = rootView.findViewById(R.id.dob);
      if (dob == null) {
        break missingId;
      }

      missingId = "dobSelect";
      Button dobSelect = rootView.findViewById(R.id.dobSelect);
      if (dobSelect == null) {
        break missingId;
      }

      missingId = "docDate";
      // The string recorded is the field name docDate, while the id looked up is doc_date. A
      // failure message therefore names the field, and searching the layout for the message text
      // will not find it, here or for the other underscored ids.
      EditText docDate = rootView.findViewById(R.id.doc_date);
      if (docDate == null) {
        break missingId;
      }

      missingId = "docDateSelect";
      Button docDateSelect = rootView.findViewById(R.id.docDateSelect);
      if (docDateSelect == null) {
        break missingId;
      }

      missingId = "docNumber";
      EditText docNumber = rootView.findViewById(R.id.doc_number);
      if (docNumber == null) {
        break missingId;
      }

      missingId = "docPlace";
      EditText docPlace = rootView.findViewById(R.id.doc_place);
      if (docPlace == null) {
        break missingId;
      }

      missingId = "documentInfo";
      LinearLayout documentInfo = rootView.findViewById(R.id.documentInfo);
      if (documentInfo == null) {
        break missingId;
      }

      missingId = "donarOTP";
      EditText donarOTP = rootView.findViewById(R.id.donarOTP);
      if (donarOTP == null) {
        break missingId;
      }

      missingId = "email";
      EditText email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      missingId = "emailSearch";
      EditText emailSearch = rootView.findViewById(R.id.emailSearch);
      if (emailSearch == null) {
        break missingId;
      }

      missingId = "findButton";
      Button findButton = rootView.findViewById(R.id.findButton);
      if (findButton == null) {
        break missingId;
      }

      missingId = "gender";
      Spinner gender = rootView.findViewById(R.id.gender);
      if (gender == null) {
        break missingId;
      }

      missingId = "groupDesc";
      EditText groupDesc = rootView.findViewById(R.id.groupDesc);
      if (groupDesc == null) {
        break missingId;
      }

      missingId = "groupName";
      Spinner groupName = rootView.findViewById(R.id.groupName);
      if (groupName == null) {
        break missingId;
      }

      missingId = "mobile";
      EditText mobile = rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      missingId = "mobileNoSearch";
      EditText mobileNoSearch = rootView.findViewById(R.id.mobileNoSearch);
      if (mobileNoSearch == null) {
        break missingId;
      }

      missingId = "modeOfPayment";
      // Same split between field and id as docDate: modeOfPayment here, mode_of_payment in the
      // layout; pinCode and pin_code below follow the same pattern.
      Spinner modeOfPayment = rootView.findViewById(R.id.mode_of_payment);
      if (modeOfPayment == null) {
        break missingId;
      }

      missingId = "name";
      EditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "pan";
      EditText pan = rootView.findViewById(R.id.pan);
      if (pan == null) {
        break missingId;
      }

      missingId = "pinCode";
      EditText pinCode = rootView.findViewById(R.id.pin_code);
      if (pinCode == null) {
        break missingId;
      }

      missingId = "purpose";
      Spinner purpose = rootView.findViewById(R.id.purpose);
      if (purpose == null) {
        break missingId;
      }

      missingId = "receiptDetail";
      LinearLayout receiptDetail = rootView.findViewById(R.id.receiptDetail);
      if (receiptDetail == null) {
        break missingId;
      }

      missingId = "receiptOption";
      LinearLayout receiptOption = rootView.findViewById(R.id.receiptOption);
      if (receiptOption == null) {
        break missingId;
      }

      missingId = "searchDetail";
      LinearLayout searchDetail = rootView.findViewById(R.id.searchDetail);
      if (searchDetail == null) {
        break missingId;
      }

      missingId = "sendOTP";
      Button sendOTP = rootView.findViewById(R.id.sendOTP);
      if (sendOTP == null) {
        break missingId;
      }

      missingId = "submitButton";
      Button submitButton = rootView.findViewById(R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      // Each TextView from here to textView43 is as required as the inputs: removing any of them
      // from the layout makes every bind call throw, naming that view.
      missingId = "textView17";
      TextView textView17 = rootView.findViewById(R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      missingId = "textView18";
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      missingId = "textView19";
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      missingId = "textView20";
      TextView textView20 = rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      missingId = "textView21";
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      missingId = "textView22";
      TextView textView22 = rootView.findViewById(R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      missingId = "textView23";
      TextView textView23 = rootView.findViewById(R.id.textView23);
      if (textView23 == null) {
        break missingId;
      }

      missingId = "textView24";
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      missingId = "textView25";
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      missingId = "textView26";
      TextView textView26 = rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      missingId = "textView27";
      TextView textView27 = rootView.findViewById(R.id.textView27);
      if (textView27 == null) {
        break missingId;
      }

      missingId = "textView28";
      TextView textView28 = rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      missingId = "textView29";
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      missingId = "textView30";
      TextView textView30 = rootView.findViewById(R.id.textView30);
      if (textView30 == null) {
        break missingId;
      }

      missingId = "textView31";
      TextView textView31 = rootView.findViewById(R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      missingId = "textView32";
      TextView textView32 = rootView.findViewById(R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      // Lookup order follows the field order, textView32 then textView40. When several views are
      // missing, only the first in this sequence is reported.
      missingId = "textView40";
      TextView textView40 = rootView.findViewById(R.id.textView40);
      if (textView40 == null) {
        break missingId;
      }

      missingId = "textView41";
      TextView textView41 = rootView.findViewById(R.id.textView41);
      if (textView41 == null) {
        break missingId;
      }

      missingId = "textView42";
      TextView textView42 = rootView.findViewById(R.id.textView42);
      if (textView42 == null) {
        break missingId;
      }

      missingId = "textView43";
      TextView textView43 = rootView.findViewById(R.id.textView43);
      if (textView43 == null) {
        break missingId;
      }

      // This is the last lookup; only if it also succeeds does control reach the constructor call.
      missingId = "withoutContact";
      CheckBox withoutContact = rootView.findViewById(R.id.withoutContact);
      if (withoutContact == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed. The arguments follow the
      // constructor parameters one for one.
      return new ActivityNewReceiptBinding((ConstraintLayout) rootView, address, checkedTextView,
          city, citySelect, currency, dob, dobSelect, docDate, docDateSelect, docNumber, docPlace,
          documentInfo, donarOTP, email, emailSearch, findButton, gender, groupDesc, groupName,
          mobile, mobileNoSearch, modeOfPayment, name, pan, pinCode, purpose, receiptDetail,
          receiptOption, searchDetail, sendOTP, submitButton, textView17, textView18, textView19,
          textView20, textView21, textView22, textView23, textView24, textView25, textView26,
          textView27, textView28, textView29, textView30, textView31, textView32, textView40,
          textView41, textView42, textView43, withoutContact);
    }
    // Reached only through a break. The message holds the last field name recorded, for example
    // "Missing required view with ID: city".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
