/*
 * Shows the audio album catalogue in a grid backed by the audio_album model alb, and keeps a
 * MediaSession open from onCreate until onDestroy releases it. When alb has nothing stored, the
 * grid is hidden behind a download panel. The panel's button asks alb to build its data; when the
 * callback fires, it fills the grid and then starts building track content through audio_content.
 * Typing in the search field filters alb and re-binds the grid. The options menu's update entry
 * clears and rebuilds the catalogue through updateCatalogue.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.media.session.MediaSession;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.apps.awgpparijans.models.audio_album;
import in.caltetor.apps.awgpparijans.models.audio_content;

public class Audio_Liberary extends AppCompatActivity {
    AppCompatActivity act;
    Preloader pl;
    audio_album alb;
    MediaSession audio_controls_session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act=this;
        pl=new Preloader(this);
        alb=new audio_album(this);
        audio_controls_session = new MediaSession(this, "MusicService");
        // The session is created with both flags here and released in onDestroy, so it lives as
        // long as this activity.
        audio_controls_session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // mgr serves the search field and the stored-data path. The download button builds its own
        // adapter, so after a download the first keystroke swaps the grid back to mgr.
        AlbumListAdapter mgr= new AlbumListAdapter(this);
        setContentView(R.layout.activity_audio__liberary);
        GridView gv1=(GridView) findViewById(R.id.myGridView);
        EditText search=findViewById(R.id.searchText);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println(s);
                // Each change filters alb and re-reads its array, then sets the adapter again so
                // the grid redraws with the filtered rows.
                alb.filter(s);
                mgr.setData(alb.getJSONArray());
                gv1.setAdapter(mgr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (alb.isEmpty()){
            gv1.setVisibility(View.GONE);
            LinearLayout downloadDataView=findViewById(R.id.downloadDataView);
            downloadDataView.setVisibility(View.VISIBLE);
            Button downloadData=findViewById(R.id.downloadData);
            downloadData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlbumListAdapter adapter = new AlbumListAdapter(act);
                    // The grid is shown and filled only inside this callback. populate runs before
                    // getJSONArray is read, the same order used in the else branch.
                    alb.builtData(new CallbackListener() {
                        @Override
                        public void onCallback(Object result) {
                            downloadDataView.setVisibility(View.GONE);
                            gv1.setVisibility(View.VISIBLE);

                            alb.populate();
                            adapter.setData(alb.getJSONArray());
                            gv1.setAdapter(adapter);
                            // Track content is built only after the album data has arrived, using
                            // this screen's Preloader.
                            audio_content audio_content=new audio_content(act);
                            audio_content.builtData(pl);
                        }

                        @Override
                        public void onPlaybackComplite(Object result) {

                        }
                    });
                }
            });

        }else {
            alb.populate();

            mgr.setData(alb.getJSONArray());
            gv1.setAdapter(mgr);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.audio_albom_options, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public void updateCatalogue(){
        // The grid is bound again right after removeAll and before any rebuild, so it shows
        // whatever alb holds at that point while the download runs.
        alb.removeAll();
        GridView gv1=(GridView) findViewById(R.id.myGridView);
        AlbumListAdapter mgr= new AlbumListAdapter(this);
        mgr.setData(alb.getJSONArray());
        gv1.setAdapter(mgr);

        // The else branch runs only if alb still reports content after removeAll, and then just
        // repopulates from it.
        if (alb.isEmpty()){
            alb.builtData(new CallbackListener() {
                @Override
                public void onCallback(Object result) {
                    // The screen may have opened with nothing stored, the download panel showing.
                    findViewById(R.id.downloadDataView).setVisibility(View.GONE);
                    gv1.setVisibility(View.VISIBLE);
                    alb.populate();
                    mgr.setData(alb.getJSONArray());
                    gv1.setAdapter(mgr);

                    audio_content audio_content=new audio_content(act);
                    // Stored track content is cleared before it is built again, so the tracks
                    // follow the refreshed albums.
                    audio_content.removeAll();
                    audio_content.builtData(pl);

                }

                @Override
                public void onPlaybackComplite(Object result) {

                }
            });
        }else {

            alb.populate();
            mgr.setData(alb.getJSONArray());
            gv1.setAdapter(mgr);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.updateCatalogue) {
            // Returns true so the selection counts as handled and is not passed to the superclass.
            updateCatalogue();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the session before the superclass teardown.
        audio_controls_session.release();
        super.onDestroy();
    }


}
