/*
 * Wraps the zone detail fragment layout, exposing its ConstraintLayout root, a nested
 * ConstraintLayout named constraintLayout and the sectionLabel TextView. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the nested layout and then the
 * label, and returns a binding only when both are present.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * A view binding for the [R.layout.fragment_zone_detail] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class FragmentZoneDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView sectionLabel;

  private FragmentZoneDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.sectionLabel = sectionLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters here. Attaching is left to the addView
    // below, which runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zone_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneDetailBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A missing constraintLayout stops the lookups before section_label is checked, so only the
      // first absent view is ever reported.
      ConstraintLayout constraintLayout =
          (ConstraintLayout) rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        missingId = "constraintLayout";
        break missingId;
      }

      TextView sectionLabel = (TextView) rootView.findViewById(R.id.section_label);
      if (sectionLabel == null) {
        missingId = "sectionLabel";
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new FragmentZoneDetailBinding((ConstraintLayout) rootView, constraintLayout,
          sectionLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
