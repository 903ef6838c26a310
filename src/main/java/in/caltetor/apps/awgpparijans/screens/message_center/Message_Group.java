/*
 * onCreate registers the screen in Globals.msgGroup, creates the group model if no other screen
 * has, and attaches GroupListAdapter. The adapter's data is re-read from the model in onCreate and
 * in every onResume, and on each refreshGroupView call from elsewhere. A tap on a row passes the
 * group's "code" and "name" to Message_Window as the groupId and groupName extras.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message centre's group list: the groups of Globals.messageGroup with their unread counts.
 * Tapping a group opens its messages in Message_Window. The screen registers itself as
 * Globals.msgGroup so the message windows can refresh it.
 */
public class Message_Group extends AppCompatActivity {
    GridView gridView;
    GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message__group);
        // Other screens refresh this list through Globals.msgGroup; the field holds the latest
        // instance that was created or that opened a group.
        Globals.msgGroup = this;
        if (Globals.messageGroup == null) {
            // The model is built with this activity as its Context only when nothing has built one
            // yet.
            Globals.messageGroup = new in.caltetor.apps.awgpparijans.models.Message_Group(this);
        }
        gridView = (GridView) findViewById(R.id.myGridView);
        adapter = new GroupListAdapter(this);
        gridView.setAdapter(adapter);
        // onResume also runs right after onCreate, so on first display the array is read twice.
        refreshGroupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from Message_Window re-reads the groups, so unread counts the window changed
        // are shown.
        refreshGroupView();
    }

    /**
     * Reads the groups again, so new groups and unread counts show.
     */
    public void refreshGroupView() {
        // Whatever getJSONArray returns replaces the adapter's data outright, and setData's
        // notifyDataSetChanged redraws the rows.
        adapter.setData(Globals.messageGroup.getJSONArray());
    }

    void openGroup(JSONObject group) throws JSONException {
        // The field is set again here because another Message_Group instance may have taken it
        // since onCreate.
        Globals.msgGroup = this;
        Intent intent = new Intent(this, Message_Window.class);
        // getString throws when "code" or "name" is missing; the click handler catches that, so
        // the tap then does nothing.
        intent.putExtra("groupId", group.getString("code"));
        intent.putExtra("groupName", group.getString("name"));
        startActivity(intent);
    }

    /**
     * One row per group from layout_group_list_adapter: icon, name, description and an unread
     * count that is hidden at zero.
     */
    class GroupListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        JSONArray data = new JSONArray();

        GroupListAdapter(Context context) {
            this.context = context;
            this.inflter = LayoutInflater.from(context);
        }

        void setData(JSONArray data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.length();
        }

        @Override
        public JSONObject getItem(int i) {
            return data.optJSONObject(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh row per call means listeners and the badge state are never carried over from
            // another group.
            View itemView = inflter.inflate(R.layout.layout_group_list_adapter, viewGroup, false);
            final JSONObject group = getItem(position);
            if (group == null) {
                return itemView;
            }
            TextView groupName = itemView.findViewById(R.id.groupName);
            TextView groupDesc = itemView.findViewById(R.id.groupDesc);
            TextView unreadCount = itemView.findViewById(R.id.unreadCount);
            ImageView icon = itemView.findViewById(R.id.icon);

            groupName.setText(group.optString("name"));
            // JSON nulls come back as the text "null" and are shown as nothing.
            String description = group.optString("description");
            groupDesc.setText(description.equals("null") ? "" : description);

            // optInt also parses numeric strings such as "3"; a missing or non-numeric value gives
            // 0, which hides the badge.
            int unread = group.optInt("unread", 0);
            if (unread > 0) {
                unreadCount.setText(String.valueOf(unread));
                unreadCount.setVisibility(View.VISIBLE);
            } else {
                unreadCount.setVisibility(View.GONE);
            }

            // An icon is either a URL or the name of a drawable; otherwise the layout's image stays.
            String iconName = group.optString("icon");
            if (iconName.startsWith("http://") || iconName.startsWith("https://")) {
                // A URL icon needs the shared loader; if no screen has created it yet, the
                // layout's image stays.
                if (Globals.imageLoader != null) {
                    Globals.imageLoader.DisplayImage(iconName, R.drawable.mashal, icon);
                }
            } else if (!iconName.isEmpty() && !iconName.equals("null")) {
                // getIdentifier returns 0 when no drawable has that name, which leaves the
                // layout's image in place.
                int resourceId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
                if (resourceId != 0) {
                    icon.setImageResource(resourceId);
                }
            }

            itemView.findViewById(R.id.baseItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openGroup(group);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return itemView;
        }
    }
}
