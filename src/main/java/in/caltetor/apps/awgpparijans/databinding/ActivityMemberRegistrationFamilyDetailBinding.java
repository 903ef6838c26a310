/*
 * Binds the family detail layout's views to typed fields. Both inflate methods inflate the layout
 * without attaching it, attach it themselves when asked, and then hand the root to bind. Bind
 * resolves each required view in a fixed order and throws for the first one it cannot find, so a
 * returned instance has every field set. The root is cast to LinearLayout, and the nested
 * detailView is looked up as a LinearLayout as well.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMemberRegistrationFamilyDetailBinding implements ViewBinding {
  /**
   * Top-level view handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final EditText dob;

  @NonNull
  public final Button dobSelect;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final Spinner relation;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView59;

  /**
   * Private, so the only route to an instance is bind, after every lookup has succeeded.
   */
  private ActivityMemberRegistrationFamilyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull LinearLayout detailView, @NonNull EditText dob,
      @NonNull Button dobSelect, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull Spinner relation, @NonNull TextView textView56, @NonNull TextView textView57,
      @NonNull TextView textView58, @NonNull TextView textView59) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.detailView = detailView;
    this.dob = dob;
    this.dobSelect = dobSelect;
    this.mobile = mobile;
    this.name = name;
    this.relation = relation;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.textView59 = textView59;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberRegistrationFamilyDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent makes the addView call below fail with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityMemberRegistrationFamilyDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs for its cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_member__registration__family__detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberRegistrationFamilyDetailBinding bind(@NonNull View rootView) {
    // missingId records which lookup failed so that the single throw after the labelled block can
    // report it.
    String missingId;
    missingId: {
      Button addButton = rootView.findViewById(R.id.addButton);
      if (addButton == null) {
        missingId = "addButton";
        break missingId;
      }

      LinearLayout detailView = rootView.findViewById(R.id.detailView);
      if (detailView == null) {
        missingId = "detailView";
        break missingId;
      }

      // Although dob and name reuse IDs found in the registration layout, findViewById searches
      // only this root and its descendants, so these lookups resolve within this layout alone.
      EditText dob = rootView.findViewById(R.id.dob);
      if (dob == null) {
        missingId = "dob";
        break missingId;
      }

      Button dobSelect = rootView.findViewById(R.id.dobSelect);
      if (dobSelect == null) {
        missingId = "dobSelect";
        break missingId;
      }

      EditText mobile = rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        missingId = "mobile";
        break missingId;
      }

      EditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }

      Spinner relation = rootView.findViewById(R.id.relation);
      if (relation == null) {
        missingId = "relation";
        break missingId;
      }

      TextView textView56 = rootView.findViewById(R.id.textView56);
      if (textView56 == null) {
        missingId = "textView56";
        break missingId;
      }

      TextView textView57 = rootView.findViewById(R.id.textView57);
      if (textView57 == null) {
        missingId = "textView57";
        break missingId;
      }

      TextView textView58 = rootView.findViewById(R.id.textView58);
      if (textView58 == null) {
        missingId = "textView58";
        break missingId;
      }

      TextView textView59 = rootView.findViewById(R.id.textView59);
      if (textView59 == null) {
        missingId = "textView59";
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when all
      // eleven views were found.
      return new ActivityMemberRegistrationFamilyDetailBinding((LinearLayout) rootView, addButton,
          detailView, dob, dobSelect, mobile, name, relation, textView56, textView57, textView58,
          textView59);
    }
    // Only the first missing view in lookup order is named: if both mobile and relation are
    // absent, the message ends with "mobile".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
