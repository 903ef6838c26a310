/*
 * Feeds a list or grid with album rows taken from a JSONArray that setData stores. Each getView
 * call inflates a row and fills its name, description and thumbnail from the item at that
 * position. It then attaches two handlers. Tapping the row starts Audio_album_paly with the
 * album's ids. The options button opens a popup whose Share entry posts the album to the server
 * and passes the reply to Globals.shareText. Both handlers read data again at click time, so they
 * use whatever array setData last stored, at the same position.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflter;
    /**
     * Null until setData runs. getCount reads its length directly, so setData must be called
     * before the adapter is given to a view.
     */
    JSONArray data ;

    public AlbumListAdapter(Context ctx){
        context = ctx;
        inflter = LayoutInflater.from(context);
    }

    public void setData(JSONArray arr){data = arr;}
    public JSONArray getData(){return data;}

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so each row's
        // views and listeners belong to that call alone.
        View movie_row = inflter.inflate(R.layout.layout_audio_album_list,null);
        try {
            JSONObject itemJson = data.getJSONObject(position);
            ImageView icon = (ImageView) movie_row.findViewById(R.id.icon);
            TextView name = (TextView) movie_row.findViewById(R.id.name);
            TextView desp = (TextView) movie_row.findViewById(R.id.description);
            name.setText(itemJson.getString("name"));
            desp.setText(itemJson.getString("description"));
            // A missing "thumb" key throws here, after name and description are already set. The
            // row then comes back with text but with no click handlers attached.
            String imgURL = itemJson.getString("thumb");
            imgURL = imgURL.replace("http://","https://");
            imgURL = imgURL.replace("HTTP://","https://");
            // Any failure inside the image loader is caught here, so the handlers below are still
            // attached.
            try{
                Globals.imageLoader.DisplayImage(imgURL, R.drawable.mashal,icon);
            } catch (Exception e){

            }
            movie_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Audio_album_paly.class);
                    try {
                        // Each extra is read on its own. If "id" is missing, "albumId" is already
                        // on the intent, "type" is skipped, and the activity still starts with
                        // what was put so far.
                        intent.putExtra("albumId",data.getJSONObject(position).getString("album_id"));
                        intent.putExtra("id",data.getJSONObject(position).getString("id"));
                        intent.putExtra("type",data.getJSONObject(position).getString("type"));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    context.startActivity(intent);
                }
            });

            final ImageButton b1 = (ImageButton) movie_row.findViewById(R.id.post_options);
            b1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(v.getContext(), v);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_album, popup.getMenu());
                    //adding click listener
                    popup.getMenu();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The match is on the item's displayed title text, not its id, so this
                            // check depends on the menu resource titling the entry exactly
                            // "Share".
                            if (item.getTitle().equals("Share")){
                                Preloader preloader = new Preloader(Globals.ctx);
                                HttpRequest httpRequest = new HttpRequest(preloader) {
                                    @Override
                                    public void onResponse(HttpResponse response) throws JSONException {
                                        // On an error reply, the first message text is shown as a
                                        // toast. Otherwise the reply's extra object must carry
                                        // "title" and "message", which are passed on for sharing.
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
                                    // The request carries "Title: " plus the album name, the
                                    // album_id and the fixed content type "album", posted to the
                                    // shareAlbum path under Globals.ApiEndPoint. A missing key
                                    // stops it before execute and shows a toast instead.
                                    httpRequest.setParam("description","Title: "+data.getJSONObject(position).getString("name"));
                                    httpRequest.setParam("album",data.getJSONObject(position).getString("album_id"));
                                    httpRequest.setParam("contentType","album");
                                    httpRequest.setMethod("POST");
                                    httpRequest.setUrl(Globals.ApiEndPoint+"multimedia/shareAlbum");
                                    httpRequest.execute();
                                } catch (JSONException jsonException) {
                                    Screen.toast(Globals.ctx,"Invalid album id for share to persons");
                                    jsonException.printStackTrace();
                                }
                            }
                            // Returns false for every item, Share included, which reports the
                            // click as not consumed.
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return movie_row;
    }
}
