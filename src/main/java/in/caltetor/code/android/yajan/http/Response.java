package in.caltetor.code.android.yajan.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the backend's reply envelope:
 * {"error": false, "message": [{"text": "..."}], "extra": any JSON value}.
 * object holds the whole reply, so other top-level keys (such as "menus") are read from it.
 * A body that is missing or not a JSON object counts as an error and leaves object empty.
 * No getter throws; a missing part reads as empty.
 */
public class Response {
    public JSONObject object = new JSONObject();
    boolean error = true;

    public Response() {
    }

    public Response(HttpResponse response) {
        parse(response == null ? null : response.data);
    }

    public void parse(String data) {
        this.object = new JSONObject();
        this.error = true;
        if (data == null) {
            return;
        }
        try {
            this.object = new JSONObject(data);
            // A reply without the flag counts as a success.
            this.error = this.object.optBoolean("error", false);
        } catch (JSONException e) {
            e.printStackTrace();
            this.object = new JSONObject();
            this.error = true;
        }
    }

    public boolean isError() {
        return this.error;
    }

    /**
     * extra as an object; an empty object when extra is missing or of another type.
     */
    public JSONObject getExtra() {
        JSONObject extra = this.object.optJSONObject("extra");
        return extra == null ? new JSONObject() : extra;
    }

    /**
     * extra as an array; an empty array when extra is missing or of another type.
     */
    public JSONArray getExtraAsArray() {
        JSONArray extra = this.object.optJSONArray("extra");
        return extra == null ? new JSONArray() : extra;
    }

    /**
     * A string extra as it is; a number, object or array as its JSON text; JSON null as "null";
     * "" when extra is missing.
     */
    public String getExtraAsString() {
        Object extra = this.object.opt("extra");
        if (extra == null) {
            return "";
        }
        return extra.toString();
    }

    /**
     * The i-th entry of "message"; an empty object when there is none.
     */
    public JSONObject getMessage(int i) {
        JSONArray messages = this.object.optJSONArray("message");
        JSONObject message = messages == null ? null : messages.optJSONObject(i);
        return message == null ? new JSONObject() : message;
    }

    /**
     * The text of the i-th message; "" when there is none.
     */
    public String getMessageText(int i) {
        return getMessage(i).optString("text", "");
    }
}
