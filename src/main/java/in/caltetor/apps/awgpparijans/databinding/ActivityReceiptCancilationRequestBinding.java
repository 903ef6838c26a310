package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TwoLineListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity receipt cancilation request binding.
 */
public final class ActivityReceiptCancilationRequestBinding implements ViewBinding {
  @NonNull
  private final TwoLineListItem rootView;

  /**
   * The My grid view.
   */
  @NonNull
  public final GridView myGridView;

  /**
   * Only bind calls this constructor, after myGridView has been found.
   */
  private ActivityReceiptCancilationRequestBinding(@NonNull TwoLineListItem rootView,
      @NonNull GridView myGridView) {
    this.rootView = rootView;
    this.myGridView = myGridView;
  }

  @Override
  @NonNull
  public TwoLineListItem getRoot() {
    // The root is typed TwoLineListItem, because bind casts the inflated view to that type.
    return rootView;
  }

  /**
   * Inflate activity receipt cancilation request binding.
   *
   * @param inflater the inflater
   * @return the activity receipt cancilation request binding
   */
  @NonNull
  public static ActivityReceiptCancilationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity receipt cancilation request binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity receipt cancilation request binding
   */
  @NonNull
  public static ActivityReceiptCancilationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that the root itself is returned. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_receipt__cancilation__request, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity receipt cancilation request binding.
   *
   * @param rootView the root view
   * @return the activity receipt cancilation request binding
   */
  @NonNull
  public static ActivityReceiptCancilationRequestBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TwoLineListItem. Any other root type throws
      // ClassCastException.
      return new ActivityReceiptCancilationRequestBinding((TwoLineListItem) rootView, myGridView);
    }
    // This line is reached only by the break, so the message is always "Missing required view with
    // ID: myGridView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
