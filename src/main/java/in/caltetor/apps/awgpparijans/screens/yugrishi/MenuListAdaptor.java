/*
 * Shows a JSONArray of menu entries in a grid or list, with one row per entry that shows its
 * "name" and "description". Tapping a row opens Yugirshi_Webview with the entry's "url" appended
 * to a fixed portal host. setData must be called before the adapter is attached, since getCount
 * reads data.length() and data starts unset.
 */
package in.caltetor.apps.awgpparijans.screens.yugrishi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.screens.utils.Yugirshi_Webview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuListAdaptor extends BaseAdapter {
    Context context;
    JSONArray data;
    LayoutInflater inflter;
    public MenuListAdaptor(Context applicationContext){
        this.context = applicationContext;
        inflter = (LayoutInflater.from(applicationContext));
    }

    public void setData(JSONArray data){
        this.data = data;
    }

    public JSONArray getData(){
        return this.data;
    }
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed-in view is not reused.
        View item = inflter.inflate(R.layout.layout_yugrishi_menu_list, null);

        try {
            JSONObject jsonObject = data.getJSONObject(i);
            TextView name = (TextView) item.findViewById(R.id.name);
            TextView description = (TextView) item.findViewById(R.id.description);
            // The url is read before any text is set, so an entry without "url" throws here and
            // the row comes back blank and with no click handler.
            String url = jsonObject.getString("url");
            name.setText(jsonObject.getString("name"));
            description.setText(jsonObject.getString("description"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(context, Yugirshi_Webview.class);
                    myIntent.putExtra("menuId", "");
                    myIntent.putExtra("menuName", "");
                    myIntent.putExtra("url", "https://portal.example:8111"+url);
                    context.startActivity(myIntent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
