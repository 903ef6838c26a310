/*
 * Ties the activity_audio_album_paly layout to thirteen typed view fields under a ConstraintLayout
 * root: four TextViews, three Buttons, a SeekBar, a ProgressBar, a GridView, an ImageView and two
 * LinearLayouts. Callers get an instance from either inflate overload, or from bind on a tree they
 * already have. bind is the single place that resolves ids, and it refuses to build a binding
 * unless all thirteen are found. getRoot returns the top ConstraintLayout.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

@SuppressWarnings("unused")
public final class ActivityAudioAlbumPalyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final GridView myGridView;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button next;

  @NonNull
  public final Button play;

  @NonNull
  public final Button previous;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totlaTime;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final ProgressBar weatingCursor;

  /**
   * Only reached from bind, after each argument has passed its null check. The fields are final
   * and public, so callers read views directly without further lookups.
   */
  private ActivityAudioAlbumPalyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioTitle, @NonNull TextView currentTime, @NonNull ImageView icon,
      @NonNull LinearLayout info, @NonNull GridView myGridView, @NonNull TextView name,
      @NonNull Button next, @NonNull Button play, @NonNull Button previous,
      @NonNull SeekBar seekBar, @NonNull TextView totlaTime, @NonNull LinearLayout view2,
      @NonNull ProgressBar weatingCursor) {
    this.rootView = rootView;
    this.audioTitle = audioTitle;
    this.currentTime = currentTime;
    this.icon = icon;
    this.info = info;
    this.myGridView = myGridView;
    this.name = name;
    this.next = next;
    this.play = play;
    this.previous = previous;
    this.seekBar = seekBar;
    this.totlaTime = totlaTime;
    this.view2 = view2;
    this.weatingCursor = weatingCursor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioAlbumPalyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioAlbumPalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Adding the view by hand keeps root pointing
    // at the layout's own top view, which bind then casts.
    View root = inflater.inflate(R.layout.activity_audio_album_paly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioAlbumPalyBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in declaration order and stop at the first failure. If both seekBar and view2
    // are absent, the exception names seekBar, because id was last set to that name before the
    // break.
    missingId: {
      id = "audioTitle";
      TextView audioTitle = rootView.findViewById(R.id.audioTitle);
      if (audioTitle == null) {
        break missingId;
      }

      id = "currentTime";
      TextView currentTime = rootView.findViewById(R.id.currentTime);
      if (currentTime == null) {
        break missingId;
      }

      id = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = "info";
      LinearLayout info = rootView.findViewById(R.id.info);
      if (info == null) {
        break missingId;
      }

      id = "myGridView";
      GridView myGridView = rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      id = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = "next";
      Button next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      id = "play";
      Button play = rootView.findViewById(R.id.play);
      if (play == null) {
        break missingId;
      }

      id = "previous";
      Button previous = rootView.findViewById(R.id.previous);
      if (previous == null) {
        break missingId;
      }

      id = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      id = "totlaTime";
      TextView totlaTime = rootView.findViewById(R.id.totlaTime);
      if (totlaTime == null) {
        break missingId;
      }

      id = "view2";
      LinearLayout view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = "weatingCursor";
      ProgressBar weatingCursor = rootView.findViewById(R.id.weatingCursor);
      if (weatingCursor == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise a ClassCastException
      // escapes instead of the missing-id message.
      return new ActivityAudioAlbumPalyBinding((ConstraintLayout) rootView, audioTitle, currentTime,
          icon, info, myGridView, name, next, play, previous, seekBar, totlaTime, view2,
          weatingCursor);
    }
    // Reached only through a break, so id always holds the name of the view whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
