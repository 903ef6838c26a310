/*
 * Wraps the array item layout so its LinearLayout root and the keyName TextView can be used
 * without repeated findViewById calls. Either inflate overload inflates the layout and returns
 * bind's result; bind checks for keyName and builds the binding only when it is present.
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

/**
 * A view binding for the [R.layout.array_item] layout.
 *
 * It stores references to UI elements defined in the layout,
 * which allows interaction with them by code.
 */
public final class ArrayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyName;

  private ArrayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView keyName) {
    this.rootView = rootView;
    this.keyName = keyName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, so attaching is decided by attachToParent
    // alone.
    View root = inflater.inflate(R.layout.array_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrayItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A missing keyName makes bind throw a NullPointerException naming keyName rather than
      // return a binding with a null field.
      TextView keyName = (TextView) rootView.findViewById(R.id.keyName);
      if (keyName == null) {
        missingId = "keyName";
        break missingId;
      }

      return new ArrayItemBinding((LinearLayout) rootView, keyName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
