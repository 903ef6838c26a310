/*
 * Wraps one profile record held as a JSONObject and answers lookups against its address, contact,
 * attribute and event arrays. Every getter scans one array for entries whose type field equals the
 * upper-cased argument and returns the indexNo-th match, counting from zero; the one-argument
 * overloads ask for the first. Any JSONException, such as a missing array or key, is printed and
 * yields null, as does asking for more matches than exist.
 */
package in.caltetor.apps.awgpparijans.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AWGPProfile {

    /**
     * Starts empty, so getters called before parse find no array and return null.
     */
    JSONObject data = new JSONObject();

    public void parse(JSONObject dt){
        // Keeps the given object itself; later changes to it are seen by the getters.
        data = dt;
    }

    public JSONObject getAddress(String AddressType){
        return getAddress(AddressType,0);
    }
    public JSONObject getAddress(String AddressType,int indexNo){
        try {
            JSONArray addrList = data.getJSONArray("addressList");
            int n = 0;
            for (int i = 0; i < addrList.length(); i++) {
                JSONObject addrItem = addrList.getJSONObject(i);
                // Only the argument is upper-cased, so stored types must already be upper case.
                // Example: types HOME, WORK, HOME with getAddress("home", 1) count the first HOME
                // as match 0, skip WORK, and return the third entry.
                if(addrItem.getString("ADDRESS_TYPE").equals(AddressType.toUpperCase())){
                    if(indexNo == n)
                        return addrItem;
                    n++;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getContact(String ContactType){
        return getContact(ContactType,0);

    }

    public JSONObject getContact(String ContactType,int indexNo){
        try {
            int n =0;
            JSONArray conList = data.getJSONArray("contactList");
            for(int i=0;i<conList.length();i++){
                JSONObject conItem = conList.getJSONObject(i);
                if(conItem.getString("CONTACT_TYPE").equals(ContactType.toUpperCase())) {
                    if (indexNo == n)
                        return conItem;
                    n++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getAttrib(String Attrib){
        return getAttrib(Attrib,0);
    }
    public String getAttrib(String Attrib,int indexNo){
        try {
            int n=0;
            JSONArray attr = data.getJSONArray("attribList");
            for(int i=0;i<attr.length();i++){
                JSONObject attItem = attr.getJSONObject(i);
                if(attItem.getString("ATTRIB").equals(Attrib.toUpperCase())) {
                    // Returns the matching entry's VAL string, not the entry.
                    if(indexNo == n) return attItem.getString("VAL");
                    n++;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public Date getEvent(String EventType){
        return getEvent(EventType,0);
    }
    public Date getEvent(String EventType,int indexNo){
        try {
            int n = 0;
            JSONArray event = data.getJSONArray("eventList");
            for(int i=0;i<event.length();i++){
                JSONObject  eventItem = event.getJSONObject(i);
                if(eventItem.getString("EVENT_TYPE").equals(EventType.toUpperCase())) {
                    if(indexNo == n)
                        return
                                new SimpleDateFormat("dd/MM/yyyy").parse(eventItem.getString("EVENT_DATE"));
                    n++;
                }
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }

        return null;
    }



}
