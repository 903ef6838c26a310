package in.caltetor.apps.awgpparijans.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;

import java.util.ArrayList;

/**
 * Shows KeyValue items as rows from R.layout.array_item, with each key drawn in black.
 */
public class KeyValueAdapter
        extends ArrayAdapter<KeyValue> {

    public KeyValueAdapter(Context context, ArrayList<KeyValue> items) {
        // The layout resource is 0 because getView inflates its own layout and never uses
        // ArrayAdapter's default one.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        KeyValue item = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.array_item, parent, false);
        }
        // Lookup view for data population
        TextView tvName = convertView.findViewById(R.id.keyName);
        // Populate the data into the template view using the data object
        tvName.setTextColor(Color.BLACK);
        // Only the key is rendered. The value is carried but never shown.
        tvName.setText(item.key);
        // Return the completed view to render on screen
        return convertView;
    }
}
