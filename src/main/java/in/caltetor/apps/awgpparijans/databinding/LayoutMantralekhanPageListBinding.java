/*
 * Gives typed access to the views of layout_mantralekhan_page_list: a LinearLayout root with date,
 * page and status TextViews and an ImageView named image. Either inflate overload creates that
 * root and delegates to bind. bind finds each child by ID in order and throws on the first missing
 * one, so a returned binding never holds a null view.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutMantralekhanPageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView page;

  @NonNull
  public final TextView status;

  /**
   * Reached only from bind, after all four lookups succeed.
   */
  private LayoutMantralekhanPageListBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView page, @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.page = page;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMantralekhanPageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMantralekhanPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only, and addView below does the attaching. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mantralekhan_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMantralekhanPageListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with missingId naming that view.
    String missingId;
    missingId: {
      // Lookup order is date, image, page, status; if image and status are both missing, the
      // exception names image.
      missingId = "date";
      TextView date = (TextView) rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = (ImageView) rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "page";
      TextView page = (TextView) rootView.findViewById(R.id.page);
      if (page == null) {
        break missingId;
      }

      missingId = "status";
      TextView status = (TextView) rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new LayoutMantralekhanPageListBinding((LinearLayout) rootView, date, image, page,
          status);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
