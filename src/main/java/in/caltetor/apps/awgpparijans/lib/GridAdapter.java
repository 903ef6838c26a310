/*
 * Backs a grid of menu tiles from MenusItem entries added through addImage, building a new tile
 * view for each position. getView sets each tile's view id to its item id, fills the label and
 * icon, shows an unread-count bubble for two specific ids, and attaches a click listener. On
 * click, the listener looks up the activity code for that view id through Globals.menu. Through
 * Globals.ctx it then starts an in-app screen class, launches an installed package, or opens a web
 * or store link.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.code.android.yajan.ui.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GridAdapter extends BaseAdapter {

    LayoutInflater inflter;
    /**
     * Items in display order; getCount reports its size and getView indexes it by position, so it
     * must hold at least position+1 entries.
     */
    public List<MenusItem> thumbImages;
    private Context mContext;

    public GridAdapter(Context c) {

        thumbImages = new ArrayList<>();
        mContext = c;
        inflter = (LayoutInflater.from(mContext));
    }

    public int getCount() {
        return thumbImages.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so each tile gets its
        // own id and listener.
        View convertViewL = inflter.inflate(R.layout.adaprot_menu_grid_item, null);
        ImageView imageView = convertViewL.findViewById(R.id.icon);
        TextView tv = convertViewL.findViewById(R.id.name);
        convertViewL.setClickable(true);
        // The view id carries the menu item id so the click handler can recover the tapped item
        // through v.getId().
        convertViewL.setId(this.thumbImages.get(position).id);
        tv.setText(this.thumbImages.get(position).name);
        // Names starting with ic_ are tinted with the primary color and drawn from resourceId, and
        // names starting with icon_ use resourceId untinted. Anything else is treated as an image
        // URL, and a null icon leaves the image view as inflated.
        if (this.thumbImages.get(position).icon != null) {
            if (this.thumbImages.get(position).icon.indexOf("ic_") == 0) {
                imageView.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                imageView.setImageResource(this.thumbImages.get(position).resourceId);
            } else if (this.thumbImages.get(position).icon.indexOf("icon_") == 0) {
                imageView.setImageResource(this.thumbImages.get(position).resourceId);
            } else {
                String imageUrl = this.thumbImages.get(position).icon.replace("http://", "https://").replace("HTTP://", "https://");
                try {
                    Globals.imageLoader.DisplayImage(imageUrl, R.drawable.mashal, imageView);
                } catch (Exception e) {
                }
            }
        }

        TextView bubble = convertViewL.findViewById(R.id.bubble);
        // Id 2669 shows the overall unread count from Globals.msg and id 2687 the count for "163".
        // A zero count, or any other id, hides the bubble.
        if (this.thumbImages.get(position).id == 2669) {
            int totalUnread = Globals.msg.getTotalUnRead();
            if (totalUnread == 0) {
                bubble.setVisibility(View.GONE);
            } else {
                bubble.setText(String.valueOf(totalUnread));
            }
        } else
            if (this.thumbImages.get(position).id == 2687) {
                int totalUnread = Globals.msg.getTotalUnRead("163");
                if (totalUnread == 0) {
                    bubble.setVisibility(View.GONE);
                } else {
                    bubble.setText(String.valueOf(totalUnread));
                }
            } else
                bubble.setVisibility(View.GONE);

        convertViewL.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View v) {
                try {

                    String al = Globals.menu.getActivityCode(v.getId());
                    // Splitting on a literal ? separates the target from an optional JSON array of
                    // extras, e.g. screens.Foo?[{"key":"a","value":"b"}] gives acd[0]=screens.Foo
                    // and acd[1] the array text. A limit of 0 drops trailing empty parts, so a
                    // trailing ? yields one element.
                    String[] acd = al.split("\\?", 0);
                    Intent i;
                    if (acd[0].contains("screens")) {
                        JSONArray extra = new JSONArray();
                        if (acd.length > 1) {
                            extra = new JSONArray(acd[1]);
                        }
                        // The target is resolved as a class under the app package; an unknown name
                        // throws ClassNotFoundException, which is caught below.
                        Class<?> c = Class.forName("in.caltetor.apps.awgpparijans." + acd[0]);
                        i = new Intent(Globals.ctx, c);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                        int idx = 0;
                        while (idx < extra.length()) {
                                // Each element must be an object with string key and value fields;
                                // a missing one throws JSONException before the activity is
                                // started.
                                i.putExtra(extra.getJSONObject(idx).getString("key"), extra.getJSONObject(idx).getString("value"));
                            idx++;
                        }
                        // menuId and menuName are put after the JSON extras, so they overwrite any
                        // JSON entries with the same keys.
                        i.putExtra("menuId", String.valueOf(thumbImages.get(position).id));
                        i.putExtra("menuName", String.valueOf(thumbImages.get(position).name));
                        Globals.ctx.startActivityForResult(i, 1);
                    } else {
                        i = Globals.ctx.getPackageManager().getLaunchIntentForPackage(acd[0]);
                        if (i != null) {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Globals.ctx.startActivity(i);
                        } else {
                            i = new Intent(Intent.ACTION_VIEW);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (acd[0].indexOf("https://") == 0) {
                                i.setData(Uri.parse(acd[0]));
                            } else {
                                i.setData(Uri.parse("market://details?id=" + acd[0]));
                            }
                            Globals.ctx.startActivity(i);
                        }
                    }
                } catch (ClassNotFoundException | JSONException | ActivityNotFoundException e) {

                    // Class, JSON and missing-activity failures show their message as a toast and
                    // log the stack trace.
                    Screen.toast(Globals.ctx, e.getMessage());
                    e.printStackTrace();
                }

            }
        });
        return convertViewL;
    }

    /**
     * Appends to thumbImages without calling notifyDataSetChanged.
     */
    public void addImage(MenusItem item) {
        thumbImages.add(item);
    }

}
