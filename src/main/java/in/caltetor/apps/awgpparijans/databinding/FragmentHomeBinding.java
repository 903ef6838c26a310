/*
 * Binds the home fragment layout to final fields: a LinearLayout root holding a GridViewScrollable
 * named gridview, a LinearLayout named notice and two TextViews. Callers inflate through either
 * overload, which ends in bind, or call bind on an existing root. bind looks up the four children
 * in a fixed order and calls the private constructor only when every lookup succeeds, which is
 * what keeps each field non-null.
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
import in.caltetor.apps.awgpparijans.lib.GridViewScrollable;

/**
 * A view binding for the [R.layout.fragment_home] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewScrollable gridview;

  @NonNull
  public final LinearLayout notice;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView versionDisplayCode;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull GridViewScrollable gridview,
      @NonNull LinearLayout notice, @NonNull TextView textView69,
      @NonNull TextView versionDisplayCode) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.notice = notice;
    this.textView69 = textView69;
    this.versionDisplayCode = versionDisplayCode;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView branch; with attachToParent true and a null
    // parent, that branch fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in the order gridview, notice, textView69, versionDisplayCode, and the first null
    // sets missingId and breaks to the throw. If notice and versionDisplayCode are both absent,
    // the message names notice.
    missingId: {
      // The cast needs the view with ID gridview to be a GridViewScrollable; any other view type
      // throws ClassCastException here.
      GridViewScrollable gridview = (GridViewScrollable) rootView.findViewById(R.id.gridview);
      if (gridview == null) {
        missingId = "gridview";
        break missingId;
      }

      LinearLayout notice = (LinearLayout) rootView.findViewById(R.id.notice);
      if (notice == null) {
        missingId = "notice";
        break missingId;
      }

      TextView textView69 = (TextView) rootView.findViewById(R.id.textView69);
      if (textView69 == null) {
        missingId = "textView69";
        break missingId;
      }

      TextView versionDisplayCode = (TextView) rootView.findViewById(R.id.versionDisplayCode);
      if (versionDisplayCode == null) {
        missingId = "versionDisplayCode";
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, gridview, notice, textView69,
          versionDisplayCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
