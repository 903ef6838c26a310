/*
 * Binds the activity_diler layout: a LinearLayout root holding one EditText and five Buttons, each
 * exposed as a final field. Inflation goes through inflate, which never lets the inflater attach
 * the tree, and then through bind. bind looks up the six views by id in declaration order and
 * throws a NullPointerException naming the first that is missing. A successful bind is the only
 * way to reach the constructor, so every field of a returned binding is non-null.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityDilerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button call;

  @NonNull
  public final EditText contact;

  /**
   * A Button here, unlike the ImageButton with the same field name in
   * ActivityContactDetailBinding, so code shared between the two screens cannot treat the fields
   * as one type.
   */
  @NonNull
  public final Button sms;

  @NonNull
  public final Button viewContact;

  @NonNull
  public final Button whatsapp;

  @NonNull
  public final Button whatsapp4b;

  /**
   * Private, so bind is the only caller, and it calls only after checking every view.
   */
  private ActivityDilerBinding(@NonNull LinearLayout rootView, @NonNull Button call,
      @NonNull EditText contact, @NonNull Button sms, @NonNull Button viewContact,
      @NonNull Button whatsapp, @NonNull Button whatsapp4b) {
    this.rootView = rootView;
    this.call = call;
    this.contact = contact;
    this.sms = sms;
    this.viewContact = viewContact;
    this.whatsapp = whatsapp;
    this.whatsapp4b = whatsapp4b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDilerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDilerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diler, parent, false);
    // Adding manually keeps root as the inflated layout; attachToParent true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDilerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.call;
      missingId = "call";
      Button call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.contact;
      missingId = "contact";
      EditText contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.sms;
      missingId = "sms";
      Button sms = rootView.findViewById(id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.viewContact;
      missingId = "viewContact";
      Button viewContact = rootView.findViewById(id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      missingId = "whatsapp";
      Button whatsapp = rootView.findViewById(id);
      if (whatsapp == null) {
        break missingId;
      }

      // Last of the six checks; reaching it means call, contact, sms, viewContact and whatsapp
      // were all found.
      id = R.id.whatsapp4b;
      missingId = "whatsapp4b";
      Button whatsapp4b = rootView.findViewById(id);
      if (whatsapp4b == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root element is one; otherwise
      // ClassCastException.
      return new ActivityDilerBinding((LinearLayout) rootView, call, contact, sms, viewContact,
          whatsapp, whatsapp4b);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
