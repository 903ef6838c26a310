/*
 * Binds the applicant screen's LinearLayout root to its single WebView, myWebViwe, so callers
 * reach it without looking it up. Both inflate overloads inflate the layout and pass the root to
 * bind, which throws if the WebView id is absent.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityShivirApplicantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView myWebViwe;

  private ActivityShivirApplicantBinding(@NonNull LinearLayout rootView,
      @NonNull WebView myWebViwe) {
    this.rootView = rootView;
    this.myWebViwe = myWebViwe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShivirApplicantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShivirApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent decides attachment below and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_shivir_applicant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShivirApplicantBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name set.
    String missingId;
    missingId: {
      missingId = "myWebViwe";
      WebView myWebViwe = rootView.findViewById(R.id.myWebViwe);
      if (myWebViwe == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another view
      // type.
      return new ActivityShivirApplicantBinding((LinearLayout) rootView, myWebViwe);
    }
    // Reached only when the WebView lookup returned null, so missingId is always myWebViwe here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
