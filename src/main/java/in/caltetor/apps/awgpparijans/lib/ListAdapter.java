/*
 * Backs a vertical list of menu rows from MenusItem entries, added singly through addImage or in
 * bulk from JSON through loadJson. getView inflates a new row per position, sets its view id to
 * the item id, fills the label and icon, and attaches a click listener. The listener uses that id
 * to fetch the activity code and the MenusItem from Globals.menu. It then starts an in-app screen,
 * an installed package or a store page via Globals.ctx, passing menuId and menuName in every case.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListAdapter extends BaseAdapter{
    LayoutInflater inflter;
    public List<MenusItem> thumbImages;
    private AppCompatActivity mContext;
    private int size;

    public ListAdapter(AppCompatActivity c, int size) {
        thumbImages = new ArrayList<>();
        mContext = c;
        inflter = (LayoutInflater.from(mContext));
        this.size=size;
    }

    @Override
    public int getCount() {
        return thumbImages.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each element must be an object with an integer id and string name and code. The first
     * missing or mistyped field throws JSONException, leaving earlier elements already appended;
     * icon and resourceId are not read from the JSON.
     */
    public void loadJson(JSONArray array) throws JSONException {
        for(int i=0;i<array.length();i++) {
            MenusItem item = new MenusItem();
            item.id=array.getJSONObject(i).getInt("id");
            item.name=array.getJSONObject(i).getString("name");
            item.code=array.getJSONObject(i).getString("code");
            this.thumbImages.add(item);
        }
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View convertViewL = inflter.inflate(R.layout.adaprot_menu_list, null);
        ImageView imageView = convertViewL.findViewById(R.id.icon);
        TextView tv   = convertViewL.findViewById(R.id.name);
        convertViewL.setClickable(true);
        // The row's view id is the menu item id, which the click handler uses to find both the
        // activity code and the MenusItem.
        convertViewL.setId(this.thumbImages.get(position).id);
        if(this.thumbImages.get(position).icon!=null){

            // Unlike GridAdapter, both ic_ and icon_ names are tinted with the primary color
            // before resourceId is drawn; other names are treated as image URLs.
            if(this.thumbImages.get(position).icon.indexOf("ic_")==0||this.thumbImages.get(position).icon.indexOf("icon_")==0) {
                imageView.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                imageView.setImageResource(this.thumbImages.get(position).resourceId);
            }
            else{
                String imageUrl = this.thumbImages.get(position).icon.replace("http://","https://").replace("HTTP://","https://");
                try {
                    Globals.imageLoader.DisplayImage(imageUrl, R.drawable.mashal, imageView);
                }catch (Exception e){}
            }
        }
            tv.setText(this.thumbImages.get(position).name);

        convertViewL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String al = Globals.menu.getActivityCode(v.getId());
                    String[] acd = al.split("\\?", 0);
                    Intent i;
                    // The item comes from Globals.menu by id, not from thumbImages, so the extras
                    // reflect what Globals.menu holds for that id.
                    MenusItem item = Globals.menu.getMenuById(v.getId());
                    if(acd[0].contains("screens")) {
                        String activity = "in.caltetor.apps.awgpparijans."+acd[0];
                        JSONArray extra= new JSONArray();
                        if(acd.length>1) {
                            extra = new JSONArray(acd[1]);
                        }
                        Class<?> c = Class.forName(activity);
                        i = new Intent(Globals.ctx,c);
                        // Here menuId and menuName are put before the JSON extras, so a JSON entry
                        // keyed menuId or menuName replaces them.
                        i.putExtra("menuId", String.valueOf(item.id));
                        i.putExtra("menuName", item.name);
                        int idx = 0;
                        while(idx<extra.length()){
                            i.putExtra(extra.getJSONObject(idx).getString("key"), extra.getJSONObject(idx).getString("value"));
                            idx++;
                        }
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Globals.ctx.startActivityForResult(i,1);
                    }else {
                        // Package launches and the fallback carry the same menuId and menuName
                        // extras. Unlike GridAdapter, any target without a launch intent,
                        // including an https address, goes to a market details link.
                        i = Globals.ctx.getPackageManager().getLaunchIntentForPackage(acd[0]);
                        if (i != null) {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("menuId", String.valueOf(item.id));
                            i.putExtra("menuName", item.name);
                            Globals.ctx.startActivity(i);
                        } else {
                            i = new Intent(Intent.ACTION_VIEW);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("menuId", String.valueOf(item.id));
                            i.putExtra("menuName", item.name);
                            i.setData(Uri.parse("market://details?id=" + acd[0]));
                            Globals.ctx.startActivity(i);
                        }
                    }
                    } catch (ClassNotFoundException | JSONException | ActivityNotFoundException e) {

                        // Failures are only logged; nothing is shown to the user.
                        e.printStackTrace();
                    }
                }
        });
        return convertViewL;
    }


    public void addImage(MenusItem item) {
        thumbImages.add(item);
    }
}
