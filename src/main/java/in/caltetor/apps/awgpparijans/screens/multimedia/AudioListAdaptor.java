/*
 * Backs the track list of an Audio_album_paly screen with rows built from a JSONArray of tracks.
 * Each row shows the track name and plays that position through the owning activity when tapped.
 * Each row also offers a Share popup that posts the track to the server and passes the reply to
 * Globals.shareText. Every row built is also recorded by position in the public views list, so
 * code holding the adapter can reach the newest row for a given track.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioListAdaptor extends BaseAdapter {

    AppCompatActivity context;
    LayoutInflater inflter;
    JSONArray data ;
    /**
     * Same object as context, held under its own type so the row click can call play on it.
     */
    Audio_album_paly act;
    public AudioListAdaptor(Audio_album_paly alb){
        act=alb;
        context = alb;
        inflter = LayoutInflater.from(alb);
    }
    int selectedItemIndex = -1;
    public void setData(JSONArray arr){data = arr;}
    public JSONArray getData(){return data;}
    int selectedItem=-1;

    @Override
    public int getCount() {
        // setData must run before the list asks for a count, since data is read directly here.
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Indexed by track position, not by on-screen slot. It grows as rows are built for higher
     * positions.
     */
    public ArrayList<View> views=new ArrayList<>();
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View movie_row = inflter.inflate(R.layout.layout_audio_list,null);
        try {
            JSONObject itemJson = data.getJSONObject(position);
            TextView name = (TextView) movie_row.findViewById(R.id.name);
            // The options listener is attached before the name is read. A track missing "name"
            // therefore still gets a working Share button, but no row click.
            ImageButton b1 = (ImageButton) movie_row.findViewById(R.id.post_options);
            b1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(v.getContext(), v);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_audio, popup.getMenu());
                    //adding click listener
                    popup.getMenu();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getTitle().equals("Share")){
                                HttpRequest httpRequest = new HttpRequest() {
                                    @Override
                                    public void onResponse(HttpResponse response) throws JSONException {
                                        Response res = new Response();
                                        res.parse(response.data);
                                        if (res.isError())
                                            Screen.toast(Globals.ctx, res.getMessageText(0));
                                        else {
                                            JSONObject extra = res.getExtra();
                                            Globals.shareText(extra.getString("title"),extra.getString("message"));
                                        }
                                    }
                                };
                                try {
                                    // Fields come from itemJson, captured when the row was built,
                                    // so a later setData does not change what this row shares. The
                                    // request posts the name, the track id and the content type
                                    // "audio" to the shareAudio path.
                                    httpRequest.setParam("description","Title: "+itemJson.getString("name"));
                                    httpRequest.setParam("audio",itemJson.getString("id"));
                                    httpRequest.setMethod("POST");
                                    httpRequest.setParam("contentType","audio");
                                    httpRequest.setUrl(Globals.ApiEndPoint+"multimedia/shareAudio");
                                    httpRequest.execute();
                                } catch (JSONException jsonException) {
                                    Screen.toast(Globals.ctx,"Invalid audio id for share to persons");
                                    jsonException.printStackTrace();
                                }
                            }
                            // Every item returns false, so the popup reports the click as not
                            // consumed.
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }

            });
            name.setText(itemJson.getString("name"));
            view=movie_row;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The auto-next flag is cleared before play is called, so play starts with it
                    // already off.
                    Globals.setAutoNextPlay(false);
                    act.play(position);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One entry per position: the newest row built for it.
        while (views.size() <= position) views.add(null);
        // Worked case: with an empty list and position 3, the loop above adds four nulls (size 4),
        // then index 3 receives this row. Slots 0 to 2 stay null until their rows are built.
        views.set(position, movie_row);
        return movie_row;
    }
}
