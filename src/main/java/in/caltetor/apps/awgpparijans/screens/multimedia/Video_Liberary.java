/*
 * Lists the root video groups. The adapter is first filled with whatever Globals.dataContenor
 * already holds for the root. A preloader is then shown while the root is built for id "1", and
 * when that finishes the adapter is refilled and reattached. A tapped entry with an empty "text"
 * is a group and opens Video_Liberary_List with its id and title; any other "text" is passed as
 * the video id to YouTubePlayerWIndow.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_Liberary extends AppCompatActivity {
    AppCompatActivity act;

    private YouTubePlayerView youTubePlayerView;
    Preloader pl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pl=new Preloader(this);
        setContentView(R.layout.activity_video__liberary);
        act=this;

        final GridView gv = (GridView) findViewById(R.id.myGridView);
        // Runs before populateRoot so the first fill below reads from the container's current
        // data.
        Globals.dataContenor.populate();

        VideoGroupAdaprot adaprot = new VideoGroupAdaprot(act, new CallbackListener() {
            @Override
            public void onCallback(Object obj) {

                JSONObject data = (JSONObject) obj;
                try {
                    // An empty "text" marks a group; a non-empty one is treated as a YouTube video
                    // id.
                    if(data.getString("text").equals("")){
                        Intent intent = new Intent(Video_Liberary.this.act,Video_Liberary_List.class);
                        try {
                            intent.putExtra("groupId", data.getString("id"));
                            intent.putExtra("groupName", data.getString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    } else{
                        Intent intent = new Intent(Video_Liberary.this.act,YouTubePlayerWIndow.class);
                        try {
                            intent.putExtra("videoId", data.getString("text"));
                            intent.putExtra("groupName", data.getString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaybackComplite(Object obj) {

            }
        });

        adaprot.setData(Globals.dataContenor.populateRoot());
        gv.setAdapter(adaprot);

        // This local preloader, not the field of the same name, is the one hidden in the build
        // callback.
        Preloader pl = new Preloader(this);
        pl.show();
        Globals.dataContenor.builtDataByContenorRoot("1", new CallbackListener() {
            @Override
            public void onCallback(Object obj) {
                pl.hide();
                JSONArray dt = Globals.dataContenor.populateRoot();
                // The root is read again after the build, and the adapter is set again so the grid
                // redraws with the new count.
                adaprot.setData(dt);

                gv.setAdapter(adaprot);

            }

            @Override
            public void onPlaybackComplite(Object obj) {

            }
        });
    }
}
