/*
 * Renders a JSONArray of video groups or videos as grid rows, each with an icon, a title and a
 * description. Tapping a row passes that row's JSONObject to the callback given at construction.
 * The row's options button opens a popup menu whose "Share" item posts the video id to the
 * multimedia/shareVideo endpoint. The title and message returned by the server are then handed to
 * Globals.shareText, or the server's error text is shown as a toast.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoGroupAdaprot extends BaseAdapter {

    Context context;
    /**
     * Receives the tapped row's JSONObject; the screens use its "text" field to choose between
     * opening a group and playing a video.
     */
    CallbackListener callback;
    JSONArray data;
    LayoutInflater inflter;

    public VideoGroupAdaprot(Context applicationContext, CallbackListener callback) {
        this.context = applicationContext;
        this.callback = callback;
        inflter = (LayoutInflater.from(applicationContext));
    }

    /**
     * The grid reads the new array only when it asks the adapter again; the screens reattach the
     * adapter after calling this.
     */
    public void setData(JSONArray data) {
        this.data = data;

    }

    public JSONArray getData() {
        return this.data;
    }

    @Override
    public int getCount() {
        // setData must have been called before the grid asks for the count, since the count comes
        // straight from the array.
        return this.data.length();
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item or id; a row's data reaches the screen only through the click
        // callback.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is not reused. If a
        // JSON field is missing, the row is returned only partly filled and without click
        // handlers.
        view = inflter.inflate(R.layout.layout_audio_album_list, null);
        try {
            final JSONObject dt = this.data.getJSONObject(i);

            ImageView iv = (ImageView) view.findViewById(R.id.icon);
            TextView title = (TextView) view.findViewById(R.id.name);
            TextView dis = (TextView) view.findViewById(R.id.description);
            title.setText(dt.getString("title"));
            dis.setText(dt.getString("description"));
            // The icon URL is rewritten to https before loading.
            String iconLink = dt.getString("icon").replace("http://", "https://");
            try {
                // Any exception from the image loader is discarded, so a bad icon leaves the
                // placeholder and the rest of the row still binds.
                Globals.imageLoader.DisplayImage(iconLink, R.drawable.mashal, iv);
            }catch (Exception e){}

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dt is captured per row, so each click sends the object for its own position.
                    VideoGroupAdaprot.this.callback.onCallback(dt);

                }
            });

            ImageButton moreOptions = view.findViewById(R.id.post_options);
            moreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(view.getContext(), view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_album, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The menu item is matched by its title text; all other items do
                            // nothing.
                            if(item.getTitle().equals("Share")) {
                                HttpRequest request = new HttpRequest() {
                                    @Override
                                    public void onResponse(HttpResponse response) throws JSONException {
                                        Response res = new Response();
                                        res.parse(response.data);
                                        // Response parses the body; on error its first message is
                                        // shown, otherwise the extra object supplies the share
                                        // title and message.
                                        if (res.isError()) {
                                            Screen.toast(Globals.ctx, res.getMessageText(0));
                                        } else {
                                            JSONObject resd = res.getExtra();
                                            Globals.shareText(resd.getString("title"), resd.getString("message"));
                                        }
                                    }

                                };

                                try {
                                    // A missing title or id throws JSONException before the
                                    // request is sent, and the toast below is shown instead.
                                    request.setParam("description", "Title: " + dt.getString("title"));
                                    request.setParam("video", dt.getString("id"));
                                    request.setParam("contentType", "video");
                                    request.setMethod("POST");
                                    request.setUrl(Globals.ApiEndPoint + "multimedia/shareVideo");
                                    request.execute();
                                } catch (JSONException e) {
                                    Screen.toast(Globals.ctx, "Invalid video id for share to persons");
                                    e.printStackTrace();
                                }
                            }
                            // Returning false reports the click as not consumed to PopupMenu.
                            return false;
                        }
                    });
                    popup.show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
