/*
 * Holds direct references to the views of the volunteer online donation layout, so callers can
 * reach its buttons, text fields, spinner, checkbox, image and containers without doing their own
 * lookups. An instance comes from one of the inflate methods, which inflate the layout, or from
 * bind, which wraps a view that is already inflated. Both routes end in bind, which resolves all
 * twenty view IDs in a fixed order and passes them to the private constructor. Every reference is
 * final and set once, so an instance always describes the single view tree it was built from, and
 * inflating again produces a new instance.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityVolunteerOnlineDonationBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; it is private and reachable only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down holds the view that bind found under the ID of the same name,
   * and none can be reassigned after construction.
   */
  @NonNull
  public final Button checkOtp;

  @NonNull
  public final Button cityBtn;

  @NonNull
  public final EditText donarAddress;

  @NonNull
  public final EditText donarCity;

  @NonNull
  public final LinearLayout donarDetail;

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

  @NonNull
  public final ScrollView myPage;

  @NonNull
  public final LinearLayout myPaymentWindow;

  @NonNull
  public final EditText otp;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final Button refresh;

  @NonNull
  public final Button sendOtp;

  private ActivityVolunteerOnlineDonationBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkOtp, @NonNull Button cityBtn, @NonNull EditText donarAddress,
      @NonNull EditText donarCity, @NonNull LinearLayout donarDetail, @NonNull EditText donarEmail,
      @NonNull EditText donarMobile, @NonNull EditText donarName, @NonNull EditText donarPAN,
      @NonNull EditText donarPIN, @NonNull Spinner donarPurpose, @NonNull CheckBox form80g,
      @NonNull Button idBtnPay, @NonNull EditText idEdtAmount, @NonNull ScrollView myPage,
      @NonNull LinearLayout myPaymentWindow, @NonNull EditText otp, @NonNull ImageView qrCode,
      @NonNull Button refresh, @NonNull Button sendOtp) {
    this.rootView = rootView;
    this.checkOtp = checkOtp;
    this.cityBtn = cityBtn;
    this.donarAddress = donarAddress;
    this.donarCity = donarCity;
    this.donarDetail = donarDetail;
    this.donarEmail = donarEmail;
    this.donarMobile = donarMobile;
    this.donarName = donarName;
    this.donarPAN = donarPAN;
    this.donarPIN = donarPIN;
    this.donarPurpose = donarPurpose;
    this.form80g = form80g;
    this.idBtnPay = idBtnPay;
    this.idEdtAmount = idEdtAmount;
    this.myPage = myPage;
    this.myPaymentWindow = myPaymentWindow;
    this.otp = otp;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.sendOtp = sendOtp;
  }

  /**
   * Returns the same view that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is inflated on its own and gets no layout
   * params from any container.
   */
  @NonNull
  public static ActivityVolunteerOnlineDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because with attach set LayoutInflater returns the
   * parent rather than the layout's root, and bind needs the root. The parent is still passed so
   * that its layout params can be applied to the root. When attachToParent is true, parent must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityVolunteerOnlineDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_volunteer_online_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top-level LinearLayout, or the cast before the constructor fails
   * with ClassCastException. A missing child view raises NullPointerException rather than
   * returning a partial binding.
   */
  @NonNull
  public static ActivityVolunteerOnlineDonationBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingName;
    // A break out of this labelled block lands directly on the throw below, so the throw is
    // reached only when a lookup fails; the success path returns from inside the block.
    missingId: {
      id = R.id.checkOtp;
      missingName = "checkOtp";
      // findViewById searches rootView and its descendants and yields null when no view carries
      // the ID.
      Button checkOtp = rootView.findViewById(id);
      if (checkOtp == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first failure, so if several views are missing
      // only the earliest is named; for example, a layout lacking both otp and sendOtp reports
      // otp.
      id = R.id.cityBtn;
      missingName = "cityBtn";
      Button cityBtn = rootView.findViewById(id);
      if (cityBtn == null) {
        break missingId;
      }

      id = R.id.donarAddress;
      missingName = "donarAddress";
      EditText donarAddress = rootView.findViewById(id);
      if (donarAddress == null) {
        break missingId;
      }

      id = R.id.donarCity;
      missingName = "donarCity";
      EditText donarCity = rootView.findViewById(id);
      if (donarCity == null) {
        break missingId;
      }

      id = R.id.donarDetail;
      missingName = "donarDetail";
      LinearLayout donarDetail = rootView.findViewById(id);
      if (donarDetail == null) {
        break missingId;
      }

      id = R.id.donarEmail;
      missingName = "donarEmail";
      EditText donarEmail = rootView.findViewById(id);
      if (donarEmail == null) {
        break missingId;
      }

      id = R.id.donarMobile;
      missingName = "donarMobile";
      EditText donarMobile = rootView.findViewById(id);
      if (donarMobile == null) {
        break missingId;
      }

      id = R.id.donarName;
      missingName = "donarName";
      EditText donarName = rootView.findViewById(id);
      if (donarName == null) {
        break missingId;
      }

      id = R.id.donarPAN;
      missingName = "donarPAN";
      EditText donarPAN = rootView.findViewById(id);
      if (donarPAN == null) {
        break missingId;
      }

      id = R.id.donarPIN;
      missingName = "donarPIN";
      EditText donarPIN = rootView.findViewById(id);
      if (donarPIN == null) {
        break missingId;
      }

      id = R.id.donarPurpose;
      missingName = "donarPurpose";
      Spinner donarPurpose = rootView.findViewById(id);
      if (donarPurpose == null) {
        break missingId;
      }

      id = R.id.form80g;
      missingName = "form80g";
      CheckBox form80g = rootView.findViewById(id);
      if (form80g == null) {
        break missingId;
      }

      id = R.id.idBtnPay;
      missingName = "idBtnPay";
      Button idBtnPay = rootView.findViewById(id);
      if (idBtnPay == null) {
        break missingId;
      }

      id = R.id.idEdtAmount;
      missingName = "idEdtAmount";
      EditText idEdtAmount = rootView.findViewById(id);
      if (idEdtAmount == null) {
        break missingId;
      }

      id = R.id.myPage;
      missingName = "myPage";
      ScrollView myPage = rootView.findViewById(id);
      if (myPage == null) {
        break missingId;
      }

      id = R.id.myPaymentWindow;
      missingName = "myPaymentWindow";
      LinearLayout myPaymentWindow = rootView.findViewById(id);
      if (myPaymentWindow == null) {
        break missingId;
      }

      id = R.id.otp;
      missingName = "otp";
      EditText otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.qrCode;
      missingName = "qrCode";
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.refresh;
      missingName = "refresh";
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.sendOtp;
      missingName = "sendOtp";
      Button sendOtp = rootView.findViewById(id);
      if (sendOtp == null) {
        break missingId;
      }

      // Every local here is non-null, because any null would have broken out of the block already.
      return new ActivityVolunteerOnlineDonationBinding((LinearLayout) rootView, checkOtp, cityBtn,
          donarAddress, donarCity, donarDetail, donarEmail, donarMobile, donarName, donarPAN,
          donarPIN, donarPurpose, form80g, idBtnPay, idEdtAmount, myPage, myPaymentWindow, otp,
          qrCode, refresh, sendOtp);
    }
    // The message carries the field name set just before the failing lookup, for example "Missing
    // required view with ID: qrCode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
