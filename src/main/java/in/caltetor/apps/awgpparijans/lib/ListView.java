/*
 * Renders a JSONArray into a LinearLayout by asking a subclass for one view per element. showIn
 * clears the layout, calls getView with each object and its index, and appends the views in order.
 * A view with a negative id gets its index as id. setData replaces the array, and the root passed
 * to showIn must be a LinearLayout.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListView {
    JSONArray data;
    Context ctx;

    public ListView(Context c) {
        this.ctx = c;
        this.data = new JSONArray();
    }

    public abstract View getView(View root, View view, JSONObject data, int i);

    public void setData(JSONArray data) {
        this.data = data;
    }

    public void showIn(View root) {
        LinearLayout parent = (LinearLayout) root;
        parent.removeAllViews();
        for (int i = 0; i < this.data.length(); i++) {
            View view = null;
            try {
                // A non-object element throws JSONException, which is logged; that element is
                // skipped and later ones still render.
                view = getView(root, new View(this.ctx), this.data.getJSONObject(i), i);
                if (view.getId() < 0) {
                    view.setId(i);
                }
                parent.addView(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
