/*
 * Edits the family member list held in Globals.familyDetail, the same array that
 * Member_Registration encodes when it submits. The relation spinner is built from
 * Globals.jsonArray, which the registration screen's first request fills, so this screen depends
 * on that reply having arrived. Rows are drawn through a custom ListView subclass whose getView
 * builds one row per entry into the detailView layout. Adding or removing an entry changes the
 * shared array and then calls showIn again to redraw.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.ListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Member_Registration_Family_Detail extends AppCompatActivity {
    LayoutInflater inflter;
    Context ctx;
    /**
     * Kept as a field so the remove listener inside its own getView can call showIn again.
     */
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx=this;
        setContentView(R.layout.activity_member__registration__family__detail);

        inflter=LayoutInflater.from(this);

        Spinner relation=(Spinner)findViewById(R.id.relation);
        final KeyValueCollection relationList=new KeyValueCollection(this);
        // Relation entries use NAME for display and CODE as the value.
        relationList.fromJsonArray(Globals.jsonArray,"NAME","CODE");
        relation.setAdapter(relationList.getArrayAdapter());

        final LinearLayout parentView=(LinearLayout)findViewById(R.id.detailView);
        inflter.inflate(R.layout.layout_member_registration_family_detail,null);

        // getView receives each entry's JSON object and its index, and every remove button is
        // bound to that index.
        this.lv=new ListView(this) {
            @Override
            public View getView(View layoutView, View containerView, JSONObject data, final int position) {
                // Uses the activity's inflater, because the anonymous subclass inherits no field
                // with that name.
                View itemView = Member_Registration_Family_Detail.this.inflter.inflate(R.layout.layout_member_registration_family_detail, null);
                TextView name=(TextView)itemView.findViewById(R.id.name);
                TextView relation=(TextView)itemView.findViewById(R.id.relation);
                TextView mobile=(TextView)itemView.findViewById(R.id.mobile);
                TextView dob=(TextView)itemView.findViewById(R.id.dob);
                try {
                    name.setText(data.getString("name"));
                    // Shows the stored relationName, which is the relation's display text; the
                    // code saved under "relation" is not shown.
                    relation.setText(data.getString("relationName"));
                    mobile.setText(data.getString("mobile"));
                    dob.setText(data.getString("dob"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Button removeButton=(Button)itemView.findViewById(R.id.removeButton);
                removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by the index the row was drawn with. JSONArray.remove requires
                        // API 19.
                        Globals.familyDetail.remove(position);
                        // Redrawing after a removal rebuilds the rows against the shifted array,
                        // so each remove button gets its current index again.
                        lv.showIn(parentView);
                    }
                });
                return itemView;
            }
        };
        this.lv.setData(Globals.familyDetail);
        this.lv.showIn(parentView);

        Button addButton=(Button)findViewById(R.id.addButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText name=(EditText)findViewById(R.id.name);
                EditText mobile=(EditText)findViewById(R.id.mobile);
                EditText dob=(EditText)findViewById(R.id.dob);
                Spinner relation=(Spinner)findViewById(R.id.relation);

                // Nothing is checked here, so empty name, mobile or date fields are stored as
                // empty strings.
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("name",name.getText().toString());
                    jsonObject.put("mobile",mobile.getText().toString());
                    jsonObject.put("dob",dob.getText().toString());
                    // Each entry stores both the relation's code, which is what gets submitted,
                    // and its display name, which the row shows, both taken from the same spinner
                    // position.
                    jsonObject.put("relation",relationList.get(relation.getSelectedItemPosition()).value);
                    jsonObject.put("relationName",relationList.get(relation.getSelectedItemPosition()).key);

                    // Appended to the shared global array, so Member_Registration sees the entry
                    // without any hand-off.
                    Globals.familyDetail.put(jsonObject);

                    // The text fields are cleared only after the entry is stored; the relation
                    // spinner keeps its selection for the next entry.
                    name.setText("");
                    mobile.setText("");
                    dob.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The shared array is handed to the list again before redrawing, so the new entry
                // appears.
                lv.setData(Globals.familyDetail);
                lv.showIn(parentView);
            }
        });

        final TextView dob=(TextView)findViewById(R.id.dob);
        dob.setEnabled(false);
        Button dobSelect=(Button)findViewById(R.id.dobSelect);
        // Today's date is read once when the screen is created and is where the picker starts each
        // time it opens.
        final Calendar calendar = Calendar.getInstance();
        final int mYear = calendar.get(Calendar.YEAR);
        final int mMonth = calendar.get(Calendar.MONTH);
        final int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        dobSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same day-month-year format as the registration screen, with the
                                // zero-based month shifted by one and no zero padding.
                                dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                try {
                    datePickerDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }
}
