/*
 * Holds typed references to the views of the activity_online_donation layout, so callers can reach
 * the donation form's fields without looking each one up again. Either inflate overload builds the
 * layout and passes its root to bind. bind finds each required child by id and throws at the first
 * one that is absent; if all are found, it passes them to the private constructor. The root must
 * be a LinearLayout, because bind casts it. Every public field is final and non-null once an
 * instance exists, and it refers to the live view in the tree, not a copy.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityOnlineDonationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same object that was handed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cityBtn;

  @NonNull
  public final EditText donarAddress;

  @NonNull
  public final EditText donarCity;

  @NonNull
  public final EditText donarEmail;

  @NonNull
  public final EditText donarMobile;

  @NonNull
  public final EditText donarName;

  @NonNull
  public final EditText donarPAN;

  @NonNull
  public final EditText donarPIN;

  @NonNull
  public final Spinner donarPurpose;

  @NonNull
  public final CheckBox form80g;

  @NonNull
  public final Button idBtnPay;

  @NonNull
  public final EditText idEdtAmount;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ActivityOnlineDonationBinding(@NonNull LinearLayout rootView, @NonNull Button cityBtn,
      @NonNull EditText donarAddress, @NonNull EditText donarCity, @NonNull EditText donarEmail,
      @NonNull EditText donarMobile, @NonNull EditText donarName, @NonNull EditText donarPAN,
      @NonNull EditText donarPIN, @NonNull Spinner donarPurpose, @NonNull CheckBox form80g,
      @NonNull Button idBtnPay, @NonNull EditText idEdtAmount) {
    this.rootView = rootView;
    this.cityBtn = cityBtn;
    this.donarAddress = donarAddress;
    this.donarCity = donarCity;
    this.donarEmail = donarEmail;
    this.donarMobile = donarMobile;
    this.donarName = donarName;
    this.donarPAN = donarPAN;
    this.donarPIN = donarPIN;
    this.donarPurpose = donarPurpose;
    this.form80g = form80g;
    this.idBtnPay = idBtnPay;
    this.idEdtAmount = idEdtAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. False keeps the root
    // detached and makes inflate return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_online_donation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDonationBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the first view not
    // found. For example, if donarCity is absent, cityBtn and donarAddress were already found, the
    // message ends in donarCity, and later ids such as donarEmail are never searched.
    missingId: {
      missingId = "cityBtn";
      Button cityBtn = rootView.findViewById(R.id.cityBtn);
      if (cityBtn == null) {
        break missingId;
      }

      missingId = "donarAddress";
      EditText donarAddress = rootView.findViewById(R.id.donarAddress);
      if (donarAddress == null) {
        break missingId;
      }

      missingId = "donarCity";
      EditText donarCity = rootView.findViewById(R.id.donarCity);
      if (donarCity == null) {
        break missingId;
      }

      missingId = "donarEmail";
      EditText donarEmail = rootView.findViewById(R.id.donarEmail);
      if (donarEmail == null) {
        break missingId;
      }

      missingId = "donarMobile";
      EditText donarMobile = rootView.findViewById(R.id.donarMobile);
      if (donarMobile == null) {
        break missingId;
      }

      missingId = "donarName";
      EditText donarName = rootView.findViewById(R.id.donarName);
      if (donarName == null) {
        break missingId;
      }

      missingId = "donarPAN";
      EditText donarPAN = rootView.findViewById(R.id.donarPAN);
      if (donarPAN == null) {
        break missingId;
      }

      missingId = "donarPIN";
      EditText donarPIN = rootView.findViewById(R.id.donarPIN);
      if (donarPIN == null) {
        break missingId;
      }

      missingId = "donarPurpose";
      Spinner donarPurpose = rootView.findViewById(R.id.donarPurpose);
      if (donarPurpose == null) {
        break missingId;
      }

      missingId = "form80g";
      CheckBox form80g = rootView.findViewById(R.id.form80g);
      if (form80g == null) {
        break missingId;
      }

      missingId = "idBtnPay";
      Button idBtnPay = rootView.findViewById(R.id.idBtnPay);
      if (idBtnPay == null) {
        break missingId;
      }

      missingId = "idEdtAmount";
      EditText idEdtAmount = rootView.findViewById(R.id.idEdtAmount);
      if (idEdtAmount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityOnlineDonationBinding((LinearLayout) rootView, cityBtn, donarAddress,
          donarCity, donarEmail, donarMobile, donarName, donarPAN, donarPIN, donarPurpose, form80g,
          idBtnPay, idEdtAmount);
    }
    // Reachable only through a break, so missingId always holds the name of a view that failed its
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
