/*
 * setData keeps the caller's array instead of copying it. getView inflates a fresh row for each
 * position and binds the name, description, icon and checkbox from that position's object. Both
 * click handlers write the choice into that same object, so the row reads the choice back when it
 * is drawn again after scrolling. Icons load only when Globals.imageLoader has already been
 * created elsewhere.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message groups as checkable rows (adaprot_message_group_selection). The choice is written back
 * into the objects of data under "selected" as "1" or "0", so getData carries it out.
 */
public class MessageGroupSelectionAdaptor extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    JSONArray data = new JSONArray();

    public MessageGroupSelectionAdaptor(Context applicationContext) {
        this.context = applicationContext;
        inflter = LayoutInflater.from(applicationContext);
    }

    /**
     * The array itself is kept, so the caller sees the "selected" flags on it.
     */
    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public JSONArray getData() {
        return this.data;
    }

    @Override
    public int getCount() {
        return this.data.length();
    }

    @Override
    public JSONObject getItem(int i) {
        return this.data.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing view, so no listener, check state
        // or pending image from another position carries over.
        View itemView = inflter.inflate(R.layout.adaprot_message_group_selection, viewGroup, false);
        final JSONObject group = getItem(position);
        if (group == null) {
            return itemView;
        }
        TextView groupName = itemView.findViewById(R.id.groupName);
        TextView groupDesc = itemView.findViewById(R.id.groupDesc);
        ImageView groupIcon = itemView.findViewById(R.id.groupIcon);
        final CheckBox checkBox = itemView.findViewById(R.id.checkBox);

        groupName.setText(group.optString("name"));
        String description = group.optString("description");
        // A JSON null comes back from optString as the text "null" and is shown as blank.
        groupDesc.setText(description.equals("null") ? "" : description);
        String icon = group.optString("icon");
        // Only absolute http or https URLs are loaded, and only when the shared loader exists;
        // otherwise the layout's own icon stays.
        if ((icon.startsWith("http://") || icon.startsWith("https://")) && Globals.imageLoader != null) {
            Globals.imageLoader.DisplayImage(icon, R.drawable.mashal, groupIcon);
        }
        // A missing "selected" key reads as "", which shows the box unchecked.
        checkBox.setChecked("1".equals(group.optString("selected")));

        // The box toggles itself; a tap on the rest of the row toggles the box.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(group, checkBox.isChecked());
            }
        });
        itemView.findViewById(R.id.baseItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is toggled first, so the new state is the one written.
                checkBox.setChecked(!checkBox.isChecked());
                setSelected(group, checkBox.isChecked());
            }
        });
        return itemView;
    }

    void setSelected(JSONObject group, boolean selected) {
        try {
            // The value is always "1" or "0", never null.
            group.put("selected", selected ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
