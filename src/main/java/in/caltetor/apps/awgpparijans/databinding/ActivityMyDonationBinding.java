/*
 * Binds the activity_my_donation layout: a CoordinatorLayout root containing a floating action
 * button, a TextView and a GridView, exposed as final fields. inflate creates the tree and passes
 * its root to bind, which finds the three views by id and throws on the first one absent.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMyDonationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to CoordinatorLayout, so any other root class fails
   * with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final GridView myGridView;

  private ActivityMyDonationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull TextView messageText,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.fab = fab;
    this.messageText = messageText;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned; a true flag needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDonationBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Example: with fab present but messageText absent, the second check breaks and the message
      // reads "Missing required view with ID: messageText".
      missingId = "fab";
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      missingId = "messageText";
      TextView messageText = rootView.findViewById(R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ActivityMyDonationBinding((CoordinatorLayout) rootView, fab, messageText,
          myGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
