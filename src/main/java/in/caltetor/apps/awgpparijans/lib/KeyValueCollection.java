package in.caltetor.apps.awgpparijans.lib;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ordered KeyValue items behind a Spinner. The key is the label shown, the value what is sent, and
 * an item's index equals its spinner position.
 */
public class KeyValueCollection {
    Context ctx;
    ArrayList<KeyValue> items = new ArrayList<>();

    public KeyValueCollection(Context ctx) {
        this.ctx = ctx;
    }

    public void addItem(String key, String value) {
        KeyValue item = new KeyValue();
        item.key = key;
        item.value = value;
        this.items.add(item);
    }

    /**
     * Replaces the items with one per array entry, labelled by keyName and valued by valueName. A
     * missing field reads as "", so index i always stays entry i of the array.
     */
    public void fromJsonArray(JSONArray array, String keyName, String valueName) {
        this.items.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            if (entry == null) {
                entry = new JSONObject();
            }
            addItem(entry.optString(keyName, ""), entry.optString(valueName, ""));
        }
    }

    public KeyValue get(int i) {
        return this.items.get(i);
    }

    /**
     * The adapter shares this collection's list.
     */
    public KeyValueAdapter getArrayAdapter() {
        return new KeyValueAdapter(this.ctx, this.items);
    }

    /**
     * Position of the first item with this value, or 0 (the first item, where a spinner starts)
     * when none has it.
     */
    public int getValuePosition(String value) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).value != null && this.items.get(i).value.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Position of the first item whose value, or else whose key, equals text; 0 when none does.
     */
    public int findIndex(String text) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).value != null && this.items.get(i).value.equals(text)) {
                return i;
            }
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).key != null && this.items.get(i).key.equals(text)) {
                return i;
            }
        }
        return 0;
    }
}
