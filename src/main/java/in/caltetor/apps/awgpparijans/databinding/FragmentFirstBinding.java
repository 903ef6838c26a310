/*
 * Gives typed access to a fragment layout's ConstraintLayout root, its Button and its TextView.
 * Both inflate overloads funnel into bind, and bind can also be used for a view inflated
 * elsewhere. bind finds the button first and the text view second, constructing the binding only
 * when both lookups succeed.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * A view binding for the [R.layout.fragment_first] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final TextView textviewFirst;

  private FragmentFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFirst,
      @NonNull TextView textviewFirst) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.textviewFirst = textviewFirst;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; the view joins parent only through the conditional
    // addView, once per call.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The resource IDs here use underscores (button_first, textview_first), while the reported
      // names are the camel-case field names, so a missing button_first yields a message ending in
      // buttonFirst.
      Button buttonFirst = (Button) rootView.findViewById(R.id.button_first);
      if (buttonFirst == null) {
        missingId = "buttonFirst";
        break missingId;
      }

      TextView textviewFirst = (TextView) rootView.findViewById(R.id.textview_first);
      if (textviewFirst == null) {
        missingId = "textviewFirst";
        break missingId;
      }

      return new FragmentFirstBinding((ConstraintLayout) rootView, buttonFirst, textviewFirst);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
