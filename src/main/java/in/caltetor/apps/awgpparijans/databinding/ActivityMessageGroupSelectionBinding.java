/*
 * Binds the group selection layout, whose root is a CoordinatorLayout, to a GridView and a
 * Material FloatingActionButton. Callers inflate through either inflate method or pass an existing
 * root to bind. Bind resolves bookList and then selectButton, throwing for the first one it does
 * not find, so a returned instance has both fields set.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMessageGroupSelectionBinding implements ViewBinding {
  /**
   * The layout's own top view, cast in bind to CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GridView bookList;

  @NonNull
  public final FloatingActionButton selectButton;

  private ActivityMessageGroupSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GridView bookList, @NonNull FloatingActionButton selectButton) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must not be null; the inflater never attaches the view
   * itself, so inflate returns the layout's own root for bind to cast.
   */
  @NonNull
  public static ActivityMessageGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message__group__selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageGroupSelectionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // bookList is checked first, so if both views are missing, the message names bookList.
      GridView bookList = rootView.findViewById(R.id.bookList);
      if (bookList == null) {
        missingId = "bookList";
        break missingId;
      }

      // If the view with this ID is not a FloatingActionButton, the assignment throws
      // ClassCastException rather than reporting it as missing.
      FloatingActionButton selectButton = rootView.findViewById(R.id.selectButton);
      if (selectButton == null) {
        missingId = "selectButton";
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a CoordinatorLayout.
      return new ActivityMessageGroupSelectionBinding((CoordinatorLayout) rootView, bookList,
          selectButton);
    }
    // Only reached through a break, each of which sets missingId, so the message always names one
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
