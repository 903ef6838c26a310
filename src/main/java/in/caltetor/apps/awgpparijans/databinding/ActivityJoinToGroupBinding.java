/*
 * Binds R.layout.activity_join_to_group, a ConstraintLayout root whose one required child is the
 * TextView textView5. inflate passes the inflated root to bind, which returns a binding holding it
 * or throws a NullPointerException naming textView5 when that id is absent.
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

public final class ActivityJoinToGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView5;

  private ActivityJoinToGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinToGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinToGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_join_to_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinToGroupBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after textView5 was found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityJoinToGroupBinding((ConstraintLayout) rootView, textView5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
