/*
 * Binds the activity_mantra_lekhan_page_add layout: a LinearLayout root holding two EditTexts, an
 * ImageView, six Buttons and two TextViews, all kept as public final fields. Callers get an
 * instance from inflate, which builds the tree, or from bind, which takes an existing root. bind
 * walks the eleven lookups in declaration order, date through textView63, recording each field
 * name before looking it up. It throws NullPointerException naming the first view it cannot find,
 * so no instance is built unless every lookup succeeded.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class ActivityMantraLekhanPageAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText page;

  @NonNull
  public final Button rorateLeft;

  @NonNull
  public final Button rorateRight;

  @NonNull
  public final Button selectDate;

  @NonNull
  public final Button selectPhoto;

  @NonNull
  public final Button submit;

  @NonNull
  public final Button takePhoto;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  /**
   * The constructor only stores references. Being private, it leaves bind, after all eleven
   * lookups pass, as the sole way to obtain an instance.
   */
  private ActivityMantraLekhanPageAddBinding(@NonNull LinearLayout rootView, @NonNull EditText date,
      @NonNull ImageView image, @NonNull EditText page, @NonNull Button rorateLeft,
      @NonNull Button rorateRight, @NonNull Button selectDate, @NonNull Button selectPhoto,
      @NonNull Button submit, @NonNull Button takePhoto, @NonNull TextView textView62,
      @NonNull TextView textView63) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.page = page;
    this.rorateLeft = rorateLeft;
    this.rorateRight = rorateRight;
    this.selectDate = selectDate;
    this.selectPhoto = selectPhoto;
    this.submit = submit;
    this.takePhoto = takePhoto;
    this.textView62 = textView62;
    this.textView63 = textView63;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMantraLekhanPageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMantraLekhanPageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while a non-null parent still shapes its
    // layout params. The separate addView then attaches it, and would throw NullPointerException
    // if attachToParent were true with a null parent.
    View root = inflater.inflate(R.layout.activity_mantra_lekhan_page_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMantraLekhanPageAddBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // Lookups run top to bottom, so if both page and submit are missing, only page is reported,
    // because the break at page skips every later lookup.
    missingId: {
      missingId = "date";
      EditText date = (EditText) rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = (ImageView) rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "page";
      EditText page = (EditText) rootView.findViewById(R.id.page);
      if (page == null) {
        break missingId;
      }

      missingId = "rorateLeft";
      Button rorateLeft = (Button) rootView.findViewById(R.id.rorateLeft);
      if (rorateLeft == null) {
        break missingId;
      }

      missingId = "rorateRight";
      Button rorateRight = (Button) rootView.findViewById(R.id.rorateRight);
      if (rorateRight == null) {
        break missingId;
      }

      missingId = "selectDate";
      Button selectDate = (Button) rootView.findViewById(R.id.selectDate);
      if (selectDate == null) {
        break missingId;
      }

      missingId = "selectPhoto";
      Button selectPhoto = (Button) rootView.findViewById(R.id.selectPhoto);
      if (selectPhoto == null) {
        break missingId;
      }

      missingId = "submit";
      Button submit = (Button) rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "takePhoto";
      Button takePhoto = (Button) rootView.findViewById(R.id.takePhoto);
      if (takePhoto == null) {
        break missingId;
      }

      missingId = "textView62";
      TextView textView62 = (TextView) rootView.findViewById(R.id.textView62);
      if (textView62 == null) {
        break missingId;
      }

      missingId = "textView63";
      TextView textView63 = (TextView) rootView.findViewById(R.id.textView63);
      if (textView63 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise ClassCastException
      // is thrown here, after all eleven children were already found.
      return new ActivityMantraLekhanPageAddBinding((LinearLayout) rootView, date, image, page,
          rorateLeft, rorateRight, selectDate, selectPhoto, submit, takePhoto, textView62,
          textView63);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
