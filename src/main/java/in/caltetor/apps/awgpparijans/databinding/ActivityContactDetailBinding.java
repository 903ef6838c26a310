/*
 * Holds typed references to the twelve widgets of the activity_contact_detail layout and to its
 * LinearLayout root, so callers reach them as fields instead of repeated id lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind finds each widget by id and
 * fails with a NullPointerException naming the first absent one. Only a successful bind reaches
 * the private constructor. The fields are final, so a binding keeps pointing at the same views for
 * its whole life, and a newly inflated tree needs its own binding.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type matches the cast
   * made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button call;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final TextView city;

  @NonNull
  public final WebView contactDetailView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView mobile1;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton sms;

  @NonNull
  public final ImageButton whatsapp;

  private ActivityContactDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull Button call, @NonNull LinearLayout callLayout, @NonNull TextView city,
      @NonNull WebView contactDetailView, @NonNull TextView description, @NonNull TextView email,
      @NonNull LinearLayout emailLayout, @NonNull TextView mobile1, @NonNull TextView name,
      @NonNull ImageButton sms, @NonNull ImageButton whatsapp) {
    this.rootView = rootView;
    this.address = address;
    this.call = call;
    this.callLayout = callLayout;
    this.city = city;
    this.contactDetailView = contactDetailView;
    this.description = description;
    this.email = email;
    this.emailLayout = emailLayout;
    this.mobile1 = mobile1;
    this.name = name;
    this.sms = sms;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must attach it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so root stays the inflated layout
    // rather than the parent the inflater would otherwise return; parent is still passed so its
    // layout params apply.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    // Attaching requires a non-null parent; passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is named in the exception.
    int id;
    String missingId;
    // Each check sets missingId before its lookup, so a break lands on the throw with the name of
    // the view just missed; for example, with no R.id.email in the tree, address through
    // description pass and the message ends in email. Views after the first gap are never looked
    // up.
    missingId: {
      id = R.id.address;
      missingId = "address";
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.call;
      missingId = "call";
      Button call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.callLayout;
      missingId = "callLayout";
      LinearLayout callLayout = rootView.findViewById(id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.city;
      missingId = "city";
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.contactDetailView;
      missingId = "contactDetailView";
      WebView contactDetailView = rootView.findViewById(id);
      if (contactDetailView == null) {
        break missingId;
      }

      id = R.id.description;
      missingId = "description";
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      missingId = "email";
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      missingId = "emailLayout";
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.mobile1;
      missingId = "mobile1";
      TextView mobile1 = rootView.findViewById(id);
      if (mobile1 == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sms;
      missingId = "sms";
      ImageButton sms = rootView.findViewById(id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      missingId = "whatsapp";
      ImageButton whatsapp = rootView.findViewById(id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityContactDetailBinding((LinearLayout) rootView, address, call, callLayout,
          city, contactDetailView, description, email, emailLayout, mobile1, name, sms, whatsapp);
    }
    // Reached only through a break; the name reported is the Java field name, which can differ
    // from the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
