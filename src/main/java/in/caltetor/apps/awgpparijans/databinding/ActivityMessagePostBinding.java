/*
 * Binds the activity_message__post layout: a CoordinatorLayout root containing a floating action
 * button, a LinearLayout and a ScrollView, each exposed as a final field. inflate builds the tree
 * and hands its root to bind, which finds the three views by id and throws on the first one
 * absent, so every instance has all fields set.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMessagePostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final ScrollView scrollView;

  private ActivityMessagePostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout messageView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.fab = fab;
    this.messageView = messageView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this layout's root, which
    // bind then casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_message__post, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePostBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Example: a tree holding fab and messageView but no scrollView passes two checks, then
      // breaks with missingId "scrollView".
      missingId = "fab";
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      missingId = "messageView";
      LinearLayout messageView = rootView.findViewById(R.id.messageView);
      if (messageView == null) {
        break missingId;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityMessagePostBinding((CoordinatorLayout) rootView, fab, messageView,
          scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
