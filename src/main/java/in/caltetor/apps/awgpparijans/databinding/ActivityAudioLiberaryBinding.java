/*
 * Exposes the five views of the activity_audio__liberary layout, under a LinearLayout root, as
 * final fields: a Button, an inner LinearLayout, a TextView, a GridView and an EditText. inflate
 * builds the tree and delegates to bind, which checks every id before the private constructor
 * runs, so a returned binding has no null view.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

@SuppressWarnings("unused")
public final class ActivityAudioLiberaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadData;

  @NonNull
  public final LinearLayout downloadDataView;

  @NonNull
  public final TextView message;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final EditText searchText;

  private ActivityAudioLiberaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button downloadData, @NonNull LinearLayout downloadDataView,
      @NonNull TextView message, @NonNull GridView myGridView, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.downloadData = downloadData;
    this.downloadDataView = downloadDataView;
    this.message = message;
    this.myGridView = myGridView;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLiberaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLiberaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name has a double underscore that the class name does not carry. A given parent
    // only shapes the layout params here; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_audio__liberary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLiberaryBinding bind(@NonNull View rootView) {
    String id;
    // Searches for downloadData, downloadDataView, message, myGridView and searchText in that
    // order. The first one not found ends the block, and its name goes into the exception message.
    missingId: {
      id = "downloadData";
      Button downloadData = rootView.findViewById(R.id.downloadData);
      if (downloadData == null) {
        break missingId;
      }

      id = "downloadDataView";
      LinearLayout downloadDataView = rootView.findViewById(R.id.downloadDataView);
      if (downloadDataView == null) {
        break missingId;
      }

      id = "message";
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      id = "searchText";
      EditText searchText = rootView.findViewById(R.id.searchText);
      if (searchText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityAudioLiberaryBinding((LinearLayout) rootView, downloadData,
          downloadDataView, message, myGridView, searchText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
