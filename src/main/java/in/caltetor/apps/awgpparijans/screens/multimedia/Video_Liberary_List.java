/*
 * Shows the contents of one video group named by the "groupId" and "groupName" extras. The group's
 * icon and title and its children are read from Globals.dataContenor within onCreate, with the
 * preloader shown and hidden around that work. A tapped child whose "text" is "None" only raises a
 * toast. An empty "text" opens another instance of this activity for the nested group, and any
 * other value is played in YouTubePlayerWIndow with the child's parent_id passed as "groupId".
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_Liberary_List extends AppCompatActivity {
    AppCompatActivity act;
    private YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__liberary_list);

        act=this;
        Bundle extras = getIntent().getExtras();

        final GridView gv = (GridView) findViewById(R.id.myGridView);
        String groupId = extras.getString("groupId");
        setTitle(extras.getCharSequence("groupName"));



        Preloader pl = new Preloader(this);
        pl.show();
        // Both reads happen here in onCreate, so the preloader is hidden again before the method
        // returns.
        JSONObject info = Globals.dataContenor.populateById(groupId);
        JSONArray dt = Globals.dataContenor.populate(groupId);

        TextView tv  = (TextView)findViewById(R.id.name);
        ImageView iv = (ImageView)findViewById(R.id.thumb);
        // With no info for the group, the header keeps its layout defaults; the icon URL is used
        // as stored, without the https rewrite the adapter applies.
        if (info!=null){
            try {
                Globals.imageLoader.DisplayImage(info.getString("icon"),R.drawable.mashal,iv);

                tv.setText(info.getString("title"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        VideoGroupAdaprot adaprot = new VideoGroupAdaprot(act, new CallbackListener() {
            @Override
            public void onCallback(Object obj) {


                JSONObject data = (JSONObject) obj;
                try {
                    // "None" in "text" marks an entry with no usable video id.
                    if (data.getString("text").equals("None")) {
                        Screen.toast(Video_Liberary_List.this.act, "Invalid video ID");
                    } else {
                        if (data.getString("text").equals("")) {
                            // A nested group is opened in a new instance of this same activity, so
                            // groups can be drilled into to any depth.
                            Intent intent = new Intent(Video_Liberary_List.this.act, Video_Liberary_List.class);
                            try {
                                intent.putExtra("groupId", data.getString("id"));
                                intent.putExtra("groupName", data.getString("title"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Video_Liberary_List.this.act, YouTubePlayerWIndow.class);
                            try {
                                intent.putExtra("videoId", data.getString("text"));
                                intent.putExtra("groupName", data.getString("title"));
                                intent.putExtra("groupId", data.getString("parent_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaybackComplite(Object obj) {

            }
        });

        adaprot.setData(dt);
        gv.setAdapter(adaprot);
        pl.hide();
    }
}
