/*
 * Backs a list of menu rows like ListAdapter, but hands every row click to a CallbackListener set
 * through setCallback instead of launching anything itself. Items arrive through addImage or
 * loadJson. Each row's view id is set to its item id so the callback can tell rows apart with
 * v.getId().
 */
package in.caltetor.apps.awgpparijans.lib;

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

public class ListAdapter2 extends BaseAdapter{
    LayoutInflater inflter;
    public List<MenusItem> thumbImages;
    private AppCompatActivity mContext;
    private int size;
    CallbackListener callback;
    public ListAdapter2(AppCompatActivity c, int size) {
        thumbImages = new ArrayList<>();
        mContext = c;
        inflter = (LayoutInflater.from(mContext));
        this.size=size;
    }

    /**
     * getView captures the callback current at build time, so this must be set before rows are
     * created; later calls do not reach existing rows.
     */
    public void setCallback(CallbackListener cl){
        this.callback=cl;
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
     * Each element needs an integer id and string name and code; a missing field throws
     * JSONException after earlier elements were appended.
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
        convertViewL.setId(this.thumbImages.get(position).id);

        if(this.thumbImages.get(position).icon!=null){
            // Only ic_ and icon_ icons are drawn, tinted with the primary color; other icon
            // values, including URLs, leave the image view as inflated.
            if(this.thumbImages.get(position).icon.indexOf("ic_")==0||this.thumbImages.get(position).icon.indexOf("icon_")==0) {
                imageView.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                imageView.setImageResource(this.thumbImages.get(position).resourceId);
            }
        }

        tv.setText(this.thumbImages.get(position).name);

        // Copied to a local so the anonymous listener captures the callback in effect when this
        // row is built.
        CallbackListener cl = this.callback;
        convertViewL.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View v) {
                try {
                    cl.onCallback(v);
                } catch (Exception e) {

                    // Any Exception thrown by the callback is logged and not rethrown.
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
