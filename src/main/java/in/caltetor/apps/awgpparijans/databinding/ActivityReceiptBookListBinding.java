package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * The type Activity receipt book list binding.
 */
public final class ActivityReceiptBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Book request.
   */
  @NonNull
  public final Button bookRequest;

  /**
   * The My grid view.
   */
  @NonNull
  public final GridView myGridView;

  /**
   * The Text view 39.
   */
  @NonNull
  public final TextView textView39;

  /**
   * Only bind calls this constructor, so all three views were found in the layout and are
   * non-null.
   */
  private ActivityReceiptBookListBinding(@NonNull LinearLayout rootView,
      @NonNull Button bookRequest, @NonNull GridView myGridView, @NonNull TextView textView39) {
    this.rootView = rootView;
    this.bookRequest = bookRequest;
    this.myGridView = myGridView;
    this.textView39 = textView39;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity receipt book list binding.
   *
   * @param inflater the inflater
   * @return the activity receipt book list binding
   */
  @NonNull
  public static ActivityReceiptBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity receipt book list binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the activity receipt book list binding
   */
  @NonNull
  public static ActivityReceiptBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that it returns the root itself. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_receipt__book__list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity receipt book list binding.
   *
   * @param rootView the root view
   * @return the activity receipt book list binding
   */
  @NonNull
  public static ActivityReceiptBookListBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress, so a break reports the first absent view in field
    // order.
    missingId: {
      missingId = "bookRequest";
      Button bookRequest = rootView.findViewById(R.id.bookRequest);
      if (bookRequest == null) {
        break missingId;
      }

      missingId = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      missingId = "textView39";
      TextView textView39 = rootView.findViewById(R.id.textView39);
      if (textView39 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityReceiptBookListBinding((LinearLayout) rootView, bookRequest, myGridView,
          textView39);
    }
    // This line is reached only by a break. For example, a layout without R.id.myGridView gives
    // "Missing required view with ID: myGridView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
