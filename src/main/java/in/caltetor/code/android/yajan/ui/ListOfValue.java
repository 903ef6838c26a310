/*
 * Builds a searchable list screen from JSON rows: callers add rows and choose display fields, then
 * render replaces the activity's content with a description, a search box and a scrolling list of
 * cards. Each change in the search box calls search, which rebuilds the cards from data and keeps
 * only rows whose search fields all contain the typed text, ignoring case. Each card's view id is
 * its row's rowid, so a tap leads back to that row through onlcickCallback and reaches the
 * subclass's onItemClick. Rows should be added before render, because render draws the list once
 * and afterwards only search redraws it.
 */
package in.caltetor.code.android.yajan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListOfValue {
    AppCompatActivity activity;
    LinearLayout linLayout;
    /**
     * Rows in insertion order; each row's position here equals the rowid that addRow stored in it.
     */
    public JSONArray data;
    public String description;
    String title;
    String[] labelField;
    String[] searchField;
    EditText search;

    /**
     * Yajan List of value provide you easy interface to display list of value with card view.
     * Display data with defined display field and search field.
     * @param activity AppCompatActivity
     */
    public ListOfValue(AppCompatActivity activity) {
        this.activity = activity;
        this.description = "Following profile are exist on provided contact. please select your profiel.";
        this.data = new JSONArray();
        this.title = "List of value";
        // Default fields: every card shows, and is searched by, the row's name value.
        this.displayField("name");
    }

    /**
     * Append new row to display list
     * @param obj
     * @throws JSONException
     */
    public void addRow(JSONObject obj) throws JSONException {
        // The current length becomes the new row's rowid, so with two rows already stored the
        // third gets rowid 2; the object passed in is itself changed by the put.
        int id = this.data.length();
        obj.put("rowid", id);
        this.data.put(obj);
    }

    /**
     * Add display fields and search field
     * @param str Define field separate by ',' single value.
     */
    public void displayField(String str) {
        // Both fields share one split array, so every displayed field is also searched;
        // "name,phone" gives two labels per card, and both values must contain the search text.
        // Spaces around the commas are kept as part of the field names.
        this.labelField = this.searchField  = str.split(",");
    }

    /**
     * Subclasses receive the JSON object of the tapped row.
     */
    protected abstract void onItemClick(JSONObject obj);
    public void onlcickCallback(int id) throws JSONException {
        // id is the tapped card's view id, which search set from rowid, so it indexes data
        // directly.
        onItemClick(this.data.getJSONObject(id));
    }
    /**
     * Needs render to have run first, since it fills linLayout, which render creates. Throws
     * JSONException if a row lacks any search or label field, because getString requires the key.
     */
    public void search(String name) throws JSONException {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    onlcickCallback(view.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        this.linLayout.removeAllViews();
        System.out.println(name);
        LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Upper-casing both the query and each field value makes the match ignore case: "ra" finds
        // "Ram" because "RA" is inside "RAM".
        name = name.toUpperCase();
        JSONObject obj;
        Boolean flag;
        for (int i=0; i<this.data.length(); i++) {
            obj = this.data.getJSONObject(i);
            flag = true;
            if (name != "") {
                // Every search field must contain the text; a single miss leaves the row out.
                for (int k=0; k<this.searchField.length; k++) {
                                        if (!obj.getString(this.searchField[k]).toUpperCase().contains(name)) {
                        flag = false;
                    }
                }
            } else {
                flag = true;
            }
            if (flag) {
                CardView card = new CardView(this.activity);
                card.setLayoutParams(cardParam);
                // The view id links the card back to its row in data.
                card.setId(obj.getInt("rowid"));
                card.setUseCompatPadding(true);
                card.setOnClickListener(onClickListener);
                LinearLayout v = new LinearLayout(this.activity);
                v.setOrientation(LinearLayout.VERTICAL);
                for (int k=0; k<this.labelField.length; k++) {
                    TextView label = new TextView(this.activity);
                    label.setText(obj.getString(this.labelField[k]));
                    label.setPadding(20, 20, 20, 20);
                    // Only the first label is enlarged to 20dip, so it serves as the card's
                    // heading.
                    if (k == 0) label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 20.0);
                    v.addView(label);
                }

                card.addView(v);
                this.linLayout.addView(card);
            }
        }
    }

    /**
     * Render all the UI component
     * @throws JSONException
     */
    public void render() throws JSONException {
        LinearLayout parentLay = new LinearLayout(this.activity);
        parentLay.setOrientation(LinearLayout.VERTICAL);
        parentLay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        );

        LinearLayout.LayoutParams fullParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView descp = new TextView(this.activity);
        descp.setText(this.description);
        descp.setPadding(20, 20, 20, 20);
        parentLay.addView(descp);

        this.search = new EditText(this.activity);
        this.search.setHint("Search here");
        this.search.setCompoundDrawablePadding(30);
        parentLay.addView(this.search);

        // Every keystroke redraws the list using the current search text.
        this.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    search(String.valueOf(s));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ScrollView scrollView = new ScrollView(this.activity);
        scrollView.setLayoutParams(fullParam);

        this.linLayout = new LinearLayout(this.activity);
        this.linLayout.setOrientation(LinearLayout.VERTICAL);
        this.linLayout.setLayoutParams(fullParam);
        this.linLayout.setPadding(20, 0, 20, 0);
        // Fills the list with all rows before the layout is attached; it must come after linLayout
        // is created just above.
        search("");

        scrollView.addView(this.linLayout);
        parentLay.addView(scrollView);
        this.activity.setContentView(parentLay);

        // The title is set only when the activity has a support action bar.
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.title);
        }
    }
}
