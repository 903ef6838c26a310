/*
 * Gives typed access to the two TextViews, mobile and name, of
 * layout_mantralekhan_parijan_adaprot, whose root is a LinearLayout. inflate creates the root and
 * passes it to bind, which finds both children by ID and builds the holder only when both exist.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutMantralekhanParijanAdaprotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private LayoutMantralekhanParijanAdaprotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mobile, @NonNull TextView name) {
    this.rootView = rootView;
    this.mobile = mobile;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMantralekhanParijanAdaprotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMantralekhanParijanAdaprotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only, and addView below attaches the root. That
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mantralekhan_parijan_adaprot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMantralekhanParijanAdaprotBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      // mobile is checked first, so if both views are absent the message names mobile.
      missingId = "mobile";
      TextView mobile = (TextView) rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutMantralekhanParijanAdaprotBinding((LinearLayout) rootView, mobile, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
