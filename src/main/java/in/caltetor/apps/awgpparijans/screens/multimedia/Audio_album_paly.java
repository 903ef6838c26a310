/*
 * Shows one audio album's tracks in a grid and drives the shared Globals.mediaPlayer for them.
 * onCreate finds the album from the intent extras (an "albumId", or the parent_id of the track
 * "id"), loads its tracks, gives the list and album to the player, and wires the play, previous
 * and next buttons. When the launch type is "song", it also starts the matching track. onStart
 * calls connectToPlayer, which installs a once-a-second poll on the player's handler. The poll
 * updates the seek bar, the total time and the grid highlight, and it moves to the next track when
 * playback stops while auto-next is on. The flags playing, nextPlaying and selectedItem are shared
 * by the poll, the button handlers and _play, which resets them before each new track.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Media_Player;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.apps.awgpparijans.models.audio_album;
import in.caltetor.apps.awgpparijans.models.audio_content;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Audio_album_paly extends AppCompatActivity {
    /**
     * Tracks of the current album; the poll walks this to repaint every grid row that is on
     * screen.
     */
    JSONArray albumContent;
    boolean autoNextPlay;
    /**
     * Index of the track the poll last highlighted; -1 forces a repaint on the next tick because
     * no real index equals it.
     */
    int selectedItem;
    GridView gv;
    Button play;
    Context ctx;
    Preloader auPl;
    /**
     * Last playback position the poll saw, in milliseconds; reset to 0 whenever a new track is
     * started.
     */
    long oldPosition;
    int count;
    public CallbackListener playbackListner;
    Button previous;
    Button next;
    /**
     * Set once the poll has seen the player playing; the auto-advance branch only fires after this
     * is true, so a player that never started does not skip tracks.
     */
    boolean playing;
    /**
     * Guards the auto-advance so it fires once per stop: set when next() is triggered, and cleared
     * when the poll sees playback again or when _play starts a track.
     */
    boolean nextPlaying;
    Runnable runnable;
    TextView titleView;
    SeekBar.OnSeekBarChangeListener seekListner;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Replaces any earlier poll on the player's handler with a new one bound to this activity's
     * seek bar and time label. It then runs the poll once on the UI thread and sizes the seek bar
     * to the current duration in seconds.
     */
    public void connectToPlayer() {
        if (Globals.mediaPlayer.mHandler != null) {
            // Passing null removes every pending callback on the handler, so a poll left from an
            // earlier onStart stops rescheduling itself and only one poll runs.
            Globals.mediaPlayer.mHandler.removeCallbacksAndMessages(null);
        }
        final SeekBar mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        final TextView totalTime = (TextView) findViewById(R.id.totlaTime);
        oldPosition = 0;
        nextPlaying = false;
        playing = false;

        // Polls the player once a second to update progress and start the next track when one ends
        Globals.audioAttache = new Runnable() {
            @Override
            public void run() {
                if (Globals.mediaPlayer.player != null && Globals.mediaPlayer.isPlaying()) {
                    playing = true;
                    nextPlaying = false;
                    long CPos = Globals.mediaPlayer.player.getCurrentPosition();
                    int d = Globals.mediaPlayer.player.getDuration();
                    // Duration is turned into minutes and seconds without zero padding, e.g.
                    // 245000 ms gives d=245, m=4, s=5 and the label "4:5".
                    d = d / 1000;
                    int m = d / 60;
                    int s = d - m * 60;
                    // Progress is kept in seconds to match the max set in seconds, e.g. position
                    // 61500 ms gives progress 61.
                    mSeekBar.setProgress((int) CPos / 1000);
                    totalTime.setText(String.valueOf(m) + ":" + String.valueOf(s));

                    // Rows are repainted only when the player's current index differs from the one
                    // last painted, not on every tick.
                    if (selectedItem != Globals.mediaPlayer.currentItemIndex) {
                        for (int i = 0; i < albumContent.length(); i++) {
                            // getChildAt takes a position relative to the first visible row, so
                            // rows scrolled off screen return null and are skipped.
                            View v = gv.getChildAt(i - gv.getFirstVisiblePosition());
                            if (v != null) {
                                if (i == Globals.mediaPlayer.currentItemIndex) {
                                    v.setBackgroundColor(0xAAAAAA00);
                                } else {
                                    v.setBackgroundColor(0x44444400);
                                }

                            }
                        }
                        selectedItem = Globals.mediaPlayer.currentItemIndex;
                    }

                    oldPosition = CPos;
                } else {
                    // Acts only on the change from playing to stopped, that is, the player is idle
                    // but the poll had seen it play before.
                    if (!Globals.mediaPlayer.isPlaying() && playing) {

                        if (!nextPlaying) {
                            // Globals.autoNextPlay is turned off by the pause, previous and next
                            // handlers, so a user pause or skip does not also trigger an automatic
                            // advance here.
                            if (Globals.autoNextPlay) {
                                System.out.println("Playing finish");
                                playing = true;
                                nextPlaying = true;
                                Screen.toast(ctx, "Playing next");
                                Globals.mediaPlayer.stop();
                                next();
                                oldPosition = 0;
                            }
                        }
                    }
                }
                count++;
                // The poll reschedules itself on the player's handler every 1000 ms, which is why
                // connectToPlayer clears that handler first.
                Globals.mediaPlayer.mHandler.postDelayed(this, 1000);
            }
        };
        this.runOnUiThread(Globals.audioAttache);
        mSeekBar.setProgress(0);
        // Max is in whole seconds, e.g. a 245000 ms track gives a max of 245.
        mSeekBar.setMax(Globals.mediaPlayer.getDuration() / 1000);
        mSeekBar.setOnSeekBarChangeListener(seekListner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_album_paly);
        auPl = new Preloader(this);
        ctx = this;
        oldPosition = 0;
        count = 0;
        selectedItem = -1;
        final TextView currentTime = (TextView) findViewById(R.id.currentTime);
        // onProgressChanged only relabels the current time as m:s from the progress in seconds.
        // The player seeks only in onStopTrackingTouch, when the user lets go, to progress times
        // 1000 ms.
        seekListner = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int m = progress / 60;
                int s = progress - m * 60;
                currentTime.setText(String.valueOf(m) + ":" + String.valueOf(s));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Globals.mediaPlayer.seekTo(seekBar.getProgress() * 1000);
            }
        };

        Bundle extras = getIntent().getExtras();
        String albumId = extras.getString("albumId");
        String id = extras.getString("id");
        String type = extras.getString("type");
        audio_album model = new audio_album(this);
        try {
            audio_content aacontent = new audio_content(this);
            // With only a track id, the album is taken from that track's parent_id.
            if (albumId == null) {
                JSONObject track = aacontent.populateById(id);
                if (track != null) {
                    albumId = track.getString("parent_id");
                }
            }

            // If neither extra leads to an album id, a toast is shown and the activity closes
            // before any player state is touched.
            if (albumId == null || albumId.isEmpty()) {
                Screen.toast(this, "Invalid song id or album id");
                finish();
                return;
            }

            JSONObject ab = model.get(Integer.valueOf(albumId));
            if (ab == null) {
                Screen.toast(this, "Invalid song id or album id");
                finish();
                return;
            }
            JSONArray content = aacontent.populate(ab.getString("id"));
            albumContent = content;

            TextView tv = (TextView) findViewById(R.id.name);
            ImageView iv = (ImageView) findViewById(R.id.icon);
            gv = (GridView) findViewById(R.id.myGridView);

            findViewById(R.id.weatingCursor).setVisibility(View.GONE);
            tv.setText(ab.getString("name"));
            setTitle(ab.getString("name"));
            // The thumbnail URL is rewritten to https before loading.
            String thumb = ab.getString("thumb").replace("http://", "https://");
            Globals.imageLoader.DisplayImage(thumb, R.drawable.mashal, iv);
            play = (Button) findViewById(R.id.play);
            oldPosition = 0;
            nextPlaying = false;
            playing = false;
            AudioListAdaptor adaptor = new AudioListAdaptor(this);
            adaptor.setData(content);
            gv.setAdapter(adaptor);
            Globals.mediaPlayer.views = adaptor.views;
            Globals.mediaPlayer.setList(content);
            Globals.mediaPlayer.setAlbum(ab);


            previous = (Button) findViewById(R.id.previous);
            next = (Button) findViewById(R.id.next);
            titleView = (TextView) findViewById(R.id.audioTitle);


            // If the player already holds an album, the incoming id is compared with it. For a
            // different album, the player is stopped, auto-next turned off, the index reset to 0
            // and the button set to "Play". For the same album, playback is left running and the
            // button reads "Pause". With no album held yet, the button keeps its layout text.
            if (Globals.mediaPlayer.albomInfo != null) {
                if (!Globals.mediaPlayer.albomInfo.getString("id").equals(albumId)) {
                    Globals.mediaPlayer.stop();
                    Globals.mediaPlayer.stats = false;
                    Globals.setAutoNextPlay(false);
                    Globals.mediaPlayer.currentItemIndex = 0;
                    play.setText("Play");
                } else {
                    play.setText("Pause");
                    Globals.setAutoNextPlay(true);
                }
            }

            // Stored only after the comparison above, so that comparison sees the previously
            // playing album.
            Globals.mediaPlayer.albomInfo = ab;
            // Handed to the player in _play. When called back with the Media_Player, it turns
            // auto-next on, resizes the seek bar to the new track's duration in seconds, swaps the
            // waiting cursor for the time label and shows the track name.
            playbackListner = new CallbackListener() {
                @Override
                public void onCallback(Object obj) {
                    Media_Player mp = (Media_Player) obj;
                    Globals.setAutoNextPlay(true);
                    play.setText("Pause");
                    final SeekBar mSeekBar;
                    mSeekBar = (SeekBar) findViewById(R.id.seekBar);
                    mSeekBar.setProgress(0);
                    mSeekBar.setMax((mp.getDuration() / 1000));
                    mSeekBar.setOnSeekBarChangeListener(seekListner);
                    hidePlayMode();

                    try {
                        titleView.setText(Globals.mediaPlayer.getSong().getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlaybackComplite(Object obj) {

                }

            };

            play.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v1) {
                    // stats false means no track is active, so one is started. Otherwise the
                    // button's own text decides between resume and pause, so the label is the
                    // pause state.
                    if (!Globals.mediaPlayer.stats) {
                        play();
                    } else if (play.getText().toString().equals("Play")) {
                        Globals.setAutoNextPlay(true);
                        Globals.mediaPlayer.resume();
                        play.setText("Pause");
                    } else {
                        Globals.setAutoNextPlay(false);
                        Globals.mediaPlayer.pause();
                        play.setText("Play");
                    }
                }
            });

            previous.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Acts only while a track is active. Auto-next is turned off first so the
                    // poll's stop detection does not also advance. play() then starts the new
                    // index through _play if stats is false, and otherwise toggles by the button
                    // text.
                    if (Globals.mediaPlayer.stats) {
                        Globals.setAutoNextPlay(false);
                        Globals.mediaPlayer.stop();
                        Globals.mediaPlayer.previous();
                        play();
                    }
                }
            });

            next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Globals.mediaPlayer.stats) {
                        Globals.setAutoNextPlay(false);
                        Globals.mediaPlayer.stop();
                        Globals.mediaPlayer.next();
                        play();
                    }
                }
            });

            // For a "song" launch, the track whose id matches the "id" extra is selected and
            // started. Ids are compared as strings.
            if (type.equals("song")) {
                for (int i = 0; i < content.length(); i++) {
                    JSONObject cur = content.getJSONObject(i);
                    String cid = cur.get("id").toString();
                    if (cid.equals(id)) {
                        selectAudio(i);
                        // The album may be the one playing; stopping first makes play() start the
                        // chosen track instead of pausing.
                        Globals.mediaPlayer.stop();
                        play();
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces the poll to repaint the grid highlight after the activity returns, since the rows
        // on screen may differ.
        selectedItem = -1;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so the poll is rebound to this activity's views each time it becomes
        // visible.
        connectToPlayer();
    }

    /**
     * Hides the current-time label behind the waiting cursor while a track loads; hidePlayMode,
     * called from playbackListner, swaps them back.
     */
    public void showPlayMode() {
        findViewById(R.id.currentTime).setVisibility(View.GONE);
        findViewById(R.id.weatingCursor).setVisibility(View.VISIBLE);
    }

    public void hidePlayMode() {
        findViewById(R.id.weatingCursor).setVisibility(View.GONE);
        findViewById(R.id.currentTime).setVisibility(View.VISIBLE);
    }

    /**
     * Used by the poll's auto-advance: moves the player's index forward and starts that track
     * through _play.
     */
    public void next() {
        Globals.mediaPlayer.next();
        _play();
    }

    /**
     * Stops, moves to pos and starts that track if the player then reports no active track.
     */
    public void play(int pos) {
        Globals.mediaPlayer.stop();
        Globals.mediaPlayer.goTo(pos);
        if (!Globals.mediaPlayer.stats) {
            _play();
        }
    }

    /**
     * Same three-way dispatch as the play button: start when nothing is active, otherwise resume
     * or pause depending on the button label.
     */
    public void play() {
        if (!Globals.mediaPlayer.stats) {
            _play();
        } else if (play.getText().toString().equals("Play")) {
            Globals.mediaPlayer.resume();
            play.setText("Pause");
        } else {
            Globals.mediaPlayer.pause();
            play.setText("Play");
        }

    }

    /**
     * Moves the player to pos and shows its name without starting playback.
     */
    public void selectAudio(int pos) {
        TextView titleView = (TextView) findViewById(R.id.audioTitle);
        Globals.mediaPlayer.goTo(pos);
        try {
            titleView.setText(Globals.mediaPlayer.getSong().getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the player's current track only when no track is active. The flags are reset so the
     * poll treats the new track fresh, and auto-next is turned on so the track's end advances. The
     * waiting cursor shows until playbackListner fires. The player is stopped before play is
     * called with that listener.
     */
    public void _play() {
        if (!Globals.mediaPlayer.stats) {
            nextPlaying = false;
            playing = false;
            Globals.setAutoNextPlay(true);
            play.setText("Pause");
            showPlayMode();
            TextView titleView = (TextView) findViewById(R.id.audioTitle);
            try {
                titleView.setText(Globals.mediaPlayer.getSong().getString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Globals.mediaPlayer.stop();
            oldPosition = 0;
            Globals.mediaPlayer.play(playbackListner);
        }
    }
}
