/*
 * Keeps a local SQL table of messages, fills it from a remote message API and reads it back as
 * JSON rows for the screens that show them. Both constructors declare sixteen columns and open the
 * table through the Models base; queries then go through the inherited manager or the rawSql and
 * _insert helpers. Reads come in several shapes: by group and id range, by page, before a given
 * id, or as counts of unread rows, where unread means viewed is 0. fatchMessage and getUpdate send
 * the highest stored id and the last handled signal id. They then insert the returned messages and
 * attachments, apply delete signals, save the new signal id and ask the open message window to
 * refresh.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.database.DBManager;
import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message_Service_MSG extends Models
{
    /**
     * Each populate variant clears this list before reading, and getJSONArray copies whatever
     * entries it holds into a fresh array.
     */
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Rows per page: populatePage uses it as both the offset step and the limit, and
     * populateByFirstId uses it as its limit.
     */
    public int pageSize = 5;
    public int size;

    /**
     * Declares the message table schema for a plain Context; open(t) comes after every addColumn
     * call so it receives the full column list.
     */
    public Message_Service_MSG(Context context)
    {
        super(context);

        DBTable t = new DBTable("message");
        t.addColumn("id","number",0 );
        t.addColumn("message_id","number", 0);
        t.addColumn("type","text", 0);
        t.addColumn("title","text", 0);
        t.addColumn("text","text", 0);
        t.addColumn("owner","text", 0);
        t.addColumn("on_date","date",0);
        t.addColumn("group_id","number", 0);
        t.addColumn("owner_id","number",0);
        t.addColumn("file_count","number", 0);
        t.addColumn("viewed","number", 0);
        t.addColumn("status","text", 0);
        t.addColumn("base_id","text", 0);
        t.addColumn("security_flag","text", 0);
        t.addColumn("html","text", 0);
        t.addColumn("style","text", 0);
        open(t);
    }

    /**
     * Same columns as the Context constructor, for callers that hold an activity; here group_id is
     * declared as text.
     */
    public Message_Service_MSG(AppCompatActivity activity)
    {
        super(activity);

        DBTable t = new DBTable("message");
        t.addColumn("id","number",0 );
        t.addColumn("message_id","number", 0);
        t.addColumn("type","text", 0);
        t.addColumn("title","text", 0);
        t.addColumn("text","text", 0);
        t.addColumn("owner","text", 0);
        t.addColumn("on_date","date",0);
        t.addColumn("group_id","text", 0);
        t.addColumn("owner_id","number",0);
        t.addColumn("file_count","number", 0);
        t.addColumn("viewed","number", 0);
        t.addColumn("status","text", 0);
        t.addColumn("base_id","text", 0);
        t.addColumn("security_flag","text", 0);
        t.addColumn("html","text", 0);
        t.addColumn("style","text", 0);
        open(t);
    }

    /**
     * Counts unread messages whose status is not DELETED, across all groups. Each message is
     * joined to the message_group row whose code equals its group_id, and only groups with
     * message_group=1 are kept, so messages with no matching group row are not counted.
     */
    public int getTotalUnRead()
    {
        String sql = "select count(*) as total from message a,message_group b where a.viewed=0 and a.status <> 'DELETED' and b.message_group=1 and a.group_id = b.code";
        Cursor c = manager.select(sql);
        // count(*) always yields exactly one row, even with no matches, so moveToFirst has a row
        // to land on.
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        return total;
    }

    public int getTotalUnRead(String gid)
    {
        // gid goes through quote, so a value like 12 becomes the SQL literal '12'.
        String sql = "select count(*) as total from message where viewed=0 and status <> 'DELETED' and group_id = " + quote(gid);
        Cursor c = manager.select(sql);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        return total;
    }

    /**
     * Returns every message of a group whose id is above top_id, oldest first, so a caller holding
     * the newest id it already shows gets only later rows. Any exception is printed and the array
     * built so far is returned, which may be empty.
     */
    public JSONArray populate(String group_id,int top_id)
    {
        JSONArray arr = new JSONArray();
        try
        {
            String sql = "select id,message_id,type,title,text,owner,on_date,group_id,owner_id,file_count,viewed,status,base_id," +
                    "security_flag,html,style from message a where group_id = " + quote(group_id) + " and id > " + top_id + " order by id";
            Cursor c = manager.select(sql);
            list.clear();

            if(c.moveToFirst())
            {
                do
                {
                    // Keys mirror the column names and every value is read with getString, so
                    // numeric columns such as viewed come back as text like "0".
                    JSONObject msg_info = new JSONObject();
                    msg_info.put("id",c.getString(0));
                    msg_info.put("message_id",c.getString(1));
                    msg_info.put("type",c.getString(2));
                    msg_info.put("title",c.getString(3));
                    msg_info.put("text",c.getString(4));
                    msg_info.put("owner",c.getString(5));
                    msg_info.put("on_date",c.getString(6));
                    msg_info.put("group_id",c.getString(7));
                    msg_info.put("owner_id",c.getString(8));
                    msg_info.put("file_count",c.getString(9));
                    msg_info.put("viewed",c.getString(10));
                    msg_info.put("status",c.getString(11));
                    msg_info.put("base_id",c.getString(12));
                    msg_info.put("security_flag",c.getString(13));
                    msg_info.put("html",c.getString(14));
                    msg_info.put("style",c.getString(15));
                    arr.put(msg_info);
                }
                while (c.moveToNext());
            }
            c.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return arr;
    }
    /**
     * Same row mapping as the overload above but with no id bound: the whole group in ascending id
     * order.
     */
    public JSONArray populate(String group_id)
    {
        JSONArray arr = new JSONArray();
        try
        {
            String sql = "select id,message_id,type,title,text,owner,on_date,group_id,owner_id,file_count,viewed,status,base_id," +
                    "security_flag,html,style from message a where group_id = " + quote(group_id) + " order by id";
            Cursor c = manager.select(sql);
            list.clear();

            if(c.moveToFirst())
            {
                do
                {
                    JSONObject msg_info = new JSONObject();
                    msg_info.put("id",c.getString(0));
                    msg_info.put("message_id",c.getString(1));
                    msg_info.put("type",c.getString(2));
                    msg_info.put("title",c.getString(3));
                    msg_info.put("text",c.getString(4));
                    msg_info.put("owner",c.getString(5));
                    msg_info.put("on_date",c.getString(6));
                    msg_info.put("group_id",c.getString(7));
                    msg_info.put("owner_id",c.getString(8));
                    msg_info.put("file_count",c.getString(9));
                    msg_info.put("viewed",c.getString(10));
                    msg_info.put("status",c.getString(11));
                    msg_info.put("base_id",c.getString(12));
                    msg_info.put("security_flag",c.getString(13));
                    msg_info.put("html",c.getString(14));
                    msg_info.put("style",c.getString(15));
                    arr.put(msg_info);
                }
                while (c.moveToNext());
            }
            c.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return arr;
    }
    /**
     * page_no counts from 1. Following the comment below, page 3 gives offset 10 and again up to 5
     * rows.
     */
    public JSONArray populatePage(int group_id,int page_no)
    {
        JSONArray arr = new JSONArray();

        try
        {
            // SQLite reads "limit a,b" as offset a, count b. With pageSize 5, page 1 gives offset
            // 0 and page 2 gives offset 5, each returning up to 5 rows, newest first.
            int limit1 = (page_no*pageSize)-pageSize;
            int limit2 = pageSize;
            String sql = "select id,message_id,type,title,text,owner,on_date,group_id,owner_id,file_count,viewed,status,base_id," +
                    "security_flag,html,style from message a where group_id = '" + String.valueOf(group_id) + "' order by id desc " +
                    "limit " + String.valueOf(limit1) + "," + String.valueOf(limit2) + " ";

            Cursor c = manager.select(sql);
            list.clear();

            if(c.moveToFirst())
            {
                do
                {
                    JSONObject msg_info = new JSONObject();
                    msg_info.put("id",c.getString(0));
                    msg_info.put("message_id",c.getString(1));
                    msg_info.put("type",c.getString(2));
                    msg_info.put("title",c.getString(3));
                    msg_info.put("text",c.getString(4));
                    msg_info.put("owner",c.getString(5));
                    msg_info.put("on_date",c.getString(6));
                    msg_info.put("group_id",c.getString(7));
                    msg_info.put("owner_id",c.getString(8));
                    msg_info.put("file_count",c.getString(9));
                    msg_info.put("viewed",c.getString(10));
                    msg_info.put("status",c.getString(11));
                    msg_info.put("base_id",c.getString(12));
                    msg_info.put("security_flag",c.getString(13));
                    msg_info.put("html",c.getString(14));
                    msg_info.put("style",c.getString(15));
                    arr.put(msg_info);
                }
                while (c.moveToNext());
            }
            c.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return arr;
    }
    /**
     * Fetches up to pageSize messages older than id, newest first. With pageSize 5 and id 20, it
     * returns ids 19 down to 15 when all of them exist in the group.
     */
    public JSONArray populateByFirstId(String group_id,String id)
    {
        JSONArray arr = new JSONArray();

        try
        {
            String sql = "select id,message_id,type,title,text,owner,on_date,group_id,owner_id,file_count,viewed,status,base_id," +
                    "security_flag,html,style from message a where group_id = " + quote(group_id) + " and id < " + quote(id) + " " +
                    "order by id desc limit " + String.valueOf(pageSize);
            Cursor c = manager.select(sql);
            list.clear();

            if(c.moveToFirst())
            {
                do
                {
                    JSONObject msg_info = new JSONObject();
                    msg_info.put("id",c.getString(0));
                    msg_info.put("message_id",c.getString(1));
                    msg_info.put("type",c.getString(2));
                    msg_info.put("title",c.getString(3));
                    msg_info.put("text",c.getString(4));
                    msg_info.put("owner",c.getString(5));
                    msg_info.put("on_date",c.getString(6));
                    msg_info.put("group_id",c.getString(7));
                    msg_info.put("owner_id",c.getString(8));
                    msg_info.put("file_count",c.getString(9));
                    msg_info.put("viewed",c.getString(10));
                    msg_info.put("status",c.getString(11));
                    msg_info.put("base_id",c.getString(12));
                    msg_info.put("security_flag",c.getString(13));
                    msg_info.put("html",c.getString(14));
                    msg_info.put("style",c.getString(15));
                    arr.put(msg_info);
                }
                while (c.moveToNext());
            }
            c.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return arr;
    }
    /**
     * Returns the group's messages with ids from fst_mid through last_mid, both ends included,
     * newest first.
     */
    public JSONArray populateTillId(String group_id,String last_mid,String fst_mid)
    {
        JSONArray arr = new JSONArray();

        try
        {
            String sql = "select id,message_id,type,title,text,owner,on_date,group_id,owner_id,file_count,viewed,status,base_id," +
                    "security_flag,html,style from message a where group_id = " + quote(group_id) + " and id <= "+ quote(last_mid) + " and id >="+ quote(fst_mid) +" " +
                    "order by id desc";
            Cursor c = manager.select(sql);
            list.clear();

            if(c.moveToFirst())
            {
                do
                {
                    JSONObject msg_info = new JSONObject();
                    msg_info.put("id",c.getString(0));
                    msg_info.put("message_id",c.getString(1));
                    msg_info.put("type",c.getString(2));
                    msg_info.put("title",c.getString(3));
                    msg_info.put("text",c.getString(4));
                    msg_info.put("owner",c.getString(5));
                    msg_info.put("on_date",c.getString(6));
                    msg_info.put("group_id",c.getString(7));
                    msg_info.put("owner_id",c.getString(8));
                    msg_info.put("file_count",c.getString(9));
                    msg_info.put("viewed",c.getString(10));
                    msg_info.put("status",c.getString(11));
                    msg_info.put("base_id",c.getString(12));
                    msg_info.put("security_flag",c.getString(13));
                    msg_info.put("html",c.getString(14));
                    msg_info.put("style",c.getString(15));
                    arr.put(msg_info);
                }
                while (c.moveToNext());
            }
            c.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return arr;
    }
    public JSONObject getMessage(String id)
    {
        // The literal string "null" short-circuits to a null result before any query runs.
        if(id.equals("null")) return null;

        String sql = "select id,message_id,type,title,text,owner,on_date,group_id,owner_id,file_count,viewed,status,base_id," +
                "security_flag,html,style from message a where id = " + quote(id);

        Cursor c = manager.select(sql);
        c.moveToFirst();
        JSONObject msg_info = new JSONObject();

        try
        {
            msg_info.put("id",c.getString(0));
            msg_info.put("message_id",c.getString(1));
            msg_info.put("type",c.getString(2));
            msg_info.put("title",c.getString(3));
            msg_info.put("text",c.getString(4));
            msg_info.put("owner",c.getString(5));
            msg_info.put("on_date",c.getString(6));
            msg_info.put("group_id",c.getString(7));
            msg_info.put("owner_id",c.getString(8));
            msg_info.put("file_count",c.getString(9));
            msg_info.put("viewed",c.getString(10));
            msg_info.put("status",c.getString(11));
            msg_info.put("base_id",c.getString(12));
            msg_info.put("security_flag",c.getString(13));
            msg_info.put("html",c.getString(14));
            msg_info.put("style",c.getString(15));
            c.close();
            return msg_info;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Adds one message unless a row with the same id and group_id already exists, so repeated
     * syncs of the same server data keep one copy. viewed is always stored as 0 and status as
     * empty, whatever viewed argument is passed.
     */
    public void insert(
            String id,String message_id,String type,String title,
            String text,String owner,String on_date,String group_id,
            String owner_id,String file_count,String viewed,String base_id,
            String security_flag,String html,String style
    ){
        String query = "select count(*) as total from " + table.name + " where id = " + quote(id) + " and group_id = " + quote(group_id);
        Cursor c  = manager.select(query);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        if(total > 0) return;

        ContentValues cv = new ContentValues();
        cv.put("id",id);
        cv.put("message_id",message_id);
        cv.put("type",type);
        cv.put("title",title);
        cv.put("text",text);
        cv.put("owner",owner);
        cv.put("on_date",on_date);
        cv.put("group_id",group_id);
        cv.put("owner_id",owner_id);
        cv.put("file_count",file_count);
        cv.put("viewed",0);
        cv.put("status","");
        cv.put("base_id",base_id);
        cv.put("security_flag",security_flag);
        cv.put("html",html);
        cv.put("style",style);
        _insert(cv);
    }

    /**
     * Deletes every row of the message table through the base class's rawSql helper.
     */
    public void removeAll()
    {
        rawSql("delete from " + table.name);
    }

    /**
     * Marks every message of a group as read by raising viewed above 0, so counters that test
     * viewed=0 stop counting them; the argument is matched against group_id.
     */
    public void setGroupAsRead(String group_name)
    {
        String  sql = "update " + table.name + " set viewed = viewed + 1 where group_id = " + quote(group_name);
        manager.rawSql(sql);
    }

    /**
     * True only when the table has no rows at all, rows marked DELETED included.
     */
    public boolean isEmpty()
    {
        String query = "select count(*) as total from " + table.name;
        Cursor c  = manager.select(query);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        if(total > 0) return false;
        return true;
    }

    public JSONArray getJSONArray()
    {
        JSONArray arr = new JSONArray();

        for(int i=0; i<list.size(); i++)
        {
            arr.put(list.get(i));
        }
        return arr;
    }

    /**
     * Total rows, including those marked DELETED.
     */
    public int count()
    {
        String query = "select count(*) as total from " + table.name;
        Cursor c = manager.select(query);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        return total;
    }
    /**
     * Unread count across all groups that skips DELETED rows but has no message_group join, unlike
     * getTotalUnRead.
     */
    public int coundUnreadMessage()
    {
        String query = "select count(*) as total from " + table.name + " where viewed = 0 and status <> 'DELETED'";
        Cursor c = manager.select(query);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        return total;
    }
    /**
     * Unread count for one group; unlike the string overload of getTotalUnRead it keeps DELETED
     * rows, and the group id goes into the SQL as a bare number.
     */
    public int coundUnreadMessage(int groupId)
    {
        String query = "select count(*) as total from " + table.name + " where viewed = '0' and group_id = " + String.valueOf(groupId);
        Cursor c = manager.select(query);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        return total;
    }

    /**
     * Increments viewed instead of setting it to 1, so any value above 0 reads as viewed.
     */
    public void setAsViewed(String id)
    {
        String  sql = "update " + table.name + " set viewed = viewed + 1 where id = " + quote(id);
        manager.rawSql(sql);
    }

    /**
     * Soft delete: the row stays but its status becomes DELETED. getTotalUnRead and
     * coundUnreadMessage() filter such rows out, while the populate queries still return them.
     */
    public void setDelete(String id)
    {
        String  sql = "update " + table.name + " set status = 'DELETED' where id = " + quote(id);
        manager.rawSql(sql);
    }

    /**
     * Turns any value into a single-quoted SQL literal with inner quotes doubled, so it's becomes
     * 'it''s'. A null argument first becomes the string null, so it is quoted as 'null'.
     */
    private static String quote(String value)
    {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Highest id stored for a group, as a string; when the group has no rows, max gives NULL and
     * the method returns null.
     */
    public String getLastMessageId(String groupId)
    {
        String query = "select max(id) as total from " + table.name + " where group_id = " + quote(groupId);
        Cursor c  = manager.select(query);
        c.moveToFirst();
        String lastId = c.getString(0);
        c.close();
        return lastId;
    }




    /**
     * Pulls new messages and signals from the server and applies them to the table. It also
     * patches matching message views found under the given view. The request carries the highest
     * local id and the last handled signal id, and all storing happens in onResponse.
     */
    public void fatchMessage(final View view)
    {
        try
        {
            // A second instance does the inserts inside the callback, and a separate DBManager
            // serves the max-id lookup further down.
            final Message_Service_MSG service = new Message_Service_MSG(this.ctx);
            DBManager manager = new DBManager(this.ctx);
            manager.open();

            HttpRequest request = new HttpRequest()
            {
                @Override
                public void onResponse(HttpResponse httpResponse) throws JSONException
                {
                    Response response = new Response();
                    response.parse(httpResponse.data);
                    // Error responses are dropped: nothing is stored and the saved signal id is
                    // left as it was.
                    if(!response.isError())
                    {
                        try
                        {
                            JSONObject extra = response.getExtra();
                            JSONArray messageList = extra.getJSONArray("messageList");
                            JSONArray signalList = extra.getJSONArray("signalList");

                            for(int i=0; i<messageList.length(); i++)
                            {
                                JSONObject message = messageList.getJSONObject(i);
                                // FILEDATA holds the message's attachments. Its length is stored
                                // as file_count, and each entry is saved through
                                // Globals.messageFiles after the message row.
                                JSONArray attachments = message.getJSONArray("FILEDATA");
                                service.insert(
                                        message.getString("ID"),
                                        message.getString("MESSAGE_ID"),
                                        message.getString("TYPE"),
                                        message.getString("TITLE"),
                                        message.getString("TEXT"),
                                        message.getString("OWNER"),
                                        message.getString("ON_DATE"),
                                        message.getString("GROUP_ID"),
                                        message.getString("OWNER_ID"),
                                        String.valueOf(attachments.length()),
                                        "0",
                                        message.getString("BASE_ID"),
                                        message.getString("SECURITY_FLAG"),
                                        message.getString("HTML"),
                                        message.getString("STYLE")
                                );

                                for(int j=0; j<attachments.length(); j++)
                                {
                                    JSONObject attachment = attachments.getJSONObject(j);
                                    Globals.messageFiles.insert(
                                            attachment.getString("ID"),
                                            attachment.getString("CODE"),
                                            attachment.getString("MESSAGE_ID"),
                                            attachment.getString("DATA_SIZE"),
                                            attachment.getString("TYPE"),
                                            attachment.getString("FILENAME")
                                    );
                                }
                            }

                            // new_last_signal_id starts at the stored value, or "0" when none
                            // exists, and ends as the ID of the last signal in list order. With an
                            // empty list and a stored value of 7 it stays 7, and nothing is
                            // written.
                            String last_signal_id = Globals.userData.get("last_signal_id");
                            String new_last_signal_id = last_signal_id == null ? "0" : last_signal_id;

                            for(int i=0; i<signalList.length(); i++)
                            {
                                JSONObject signal = signalList.getJSONObject(i);
                                new_last_signal_id = signal.getString("ID");

                                // Only MSG signals with CMD UNSET are acted on, by soft-deleting
                                // the message whose id is SIGNAL_KEY; other signals still advance
                                // the saved id.
                                if(signal.getString("SIGNAL_TYPE").equals("MSG") && signal.getString("CMD").equals("UNSET"))
                                {
                                    String sid = signal.getString("SIGNAL_KEY");
                                    service.setDelete(sid);

                                    // Looks up a child view whose id is the key read as an
                                    // integer. A non-numeric key throws, the catch below shows a
                                    // toast, and the remaining signals and the signal-id save are
                                    // skipped.
                                    View msgBox = view.findViewById(Integer.valueOf(sid));
                                    if( msgBox != null)
                                    {
                                        TextView tv = new TextView(Globals.ctx);
                                        LinearLayoutCompat ll2 = (LinearLayoutCompat) msgBox.findViewById(R.id.optionView);
                                        ImageButton ib = (ImageButton) msgBox.findViewById(R.id.post_options);

                                        // Clearing postView and then adding the notice and ll2
                                        // back leaves the options row, without its post_options
                                        // button, under the text.
                                        if(ib != null) ll2.removeView(ib);

                                        LinearLayout ll = (LinearLayout) msgBox.findViewById(R.id.postView);
                                        ll.removeAllViews();
                                        tv.setText("Message deleted by owner");
                                        ll.addView(tv);
                                        ll.addView(ll2);
                                    }
                                }
                            }

                            // Saves only on change. A first sync with no stored id and no signals
                            // writes "0", because "0".equals(null) is false.
                            if(!new_last_signal_id.equals(last_signal_id))
                            {
                                Globals.userData.set("last_signal_id",new_last_signal_id);
                            }
                            // refreshMessage runs after all inserts and deletes, so the open
                            // window reads the updated table.
                            if(Globals.message_window != null)
                            {
                                Globals.message_window.refreshMessage();
                            }


                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            Toast.makeText(Globals.ctx,e.toString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            request.setUrl(Globals.ApiEndPoint + "messageCenter/message");
            request.setParam("uid",Globals.user.uid);

            // max(id) over an empty table is NULL, which getInt reads as 0, so a first sync sends
            // last_message_id 0.
            Cursor c = manager.select("select max(id) as id from message");
            c.moveToFirst();
            request.setParam("last_message_id",String.valueOf(c.getInt(0)));
            c.close();

            String last_signal_id = Globals.userData.get("last_signal_id");
            // Same "0" default as in the callback, so the value sent matches the value the
            // callback compares against.
            if(last_signal_id == null) last_signal_id = "0";
            request.setParam("last_signal_id",last_signal_id);


            request.execute();

        }
        catch(Exception e)
        {
            e.printStackTrace();
            Toast.makeText(Globals.ctx,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the same sync as fatchMessage without touching any views, and adds a sync flag and an
     * optional callback. Globals.message_sync_stat becomes true right after execute and false in
     * the success handler, so an error response leaves it true. The callback receives the parsed
     * response after the table and signal id are updated; a null callback is skipped.
     */
    public void getUpdate(final CallbackListener callback)
    {
        try
        {
            final Message_Service_MSG service = new Message_Service_MSG(this.ctx);
            DBManager manager = new DBManager(this.ctx);
            manager.open();

            HttpRequest request = new HttpRequest()
            {
                @Override
                public void onResponse(HttpResponse httpResponse) throws JSONException
                {
                    Response response = new Response();
                    response.parse(httpResponse.data);
                    if(!response.isError())
                    {
                        try
                        {
                            JSONObject extra = response.getExtra();
                            JSONArray messageList = extra.getJSONArray("messageList");
                            JSONArray signalList = extra.getJSONArray("signalList");

                            for(int i=0; i<messageList.length(); i++)
                            {
                                JSONObject message = messageList.getJSONObject(i);
                                JSONArray attachments = message.getJSONArray("FILEDATA");
                                service.insert(
                                        message.getString("ID"),
                                        message.getString("MESSAGE_ID"),
                                        message.getString("TYPE"),
                                        message.getString("TITLE"),
                                        message.getString("TEXT"),
                                        message.getString("OWNER"),
                                        message.getString("ON_DATE"),
                                        message.getString("GROUP_ID"),
                                        message.getString("OWNER_ID"),
                                        String.valueOf(attachments.length()),
                                        "0",
                                        message.getString("BASE_ID"),
                                        message.getString("SECURITY_FLAG"),
                                        message.getString("HTML"),
                                        message.getString("STYLE")
                                );

                                for(int j=0; j<attachments.length(); j++)
                                {
                                    JSONObject attachment = attachments.getJSONObject(j);
                                    Globals.messageFiles.insert(
                                            attachment.getString("ID"),
                                            attachment.getString("CODE"),
                                            attachment.getString("MESSAGE_ID"),
                                            attachment.getString("DATA_SIZE"),
                                            attachment.getString("TYPE"),
                                            attachment.getString("FILENAME")
                                    );
                                }
                            }

                            String last_signal_id = Globals.userData.get("last_signal_id");
                            String new_last_signal_id = last_signal_id == null ? "0" : last_signal_id;

                            for(int i=0; i<signalList.length(); i++)
                            {
                                JSONObject signal = signalList.getJSONObject(i);
                                new_last_signal_id = signal.getString("ID");

                                // Deletes are only stored here and no view is changed, so
                                // refreshMessage and the callback are what bring the screen up to
                                // date.
                                if(signal.getString("SIGNAL_TYPE").equals("MSG") && signal.getString("CMD").equals("UNSET"))
                                {
                                    String sid = signal.getString("SIGNAL_KEY");
                                    service.setDelete(sid);
                                }
                            }
                            Globals.message_sync_stat = false;
                            if(!new_last_signal_id.equals(last_signal_id))
                            {
                                Globals.userData.set("last_signal_id",new_last_signal_id);
                            }
                            if(Globals.message_window != null)
                            {
                                Globals.message_window.refreshMessage();
                            }
                            if(callback != null)
                            {
                                callback.onCallback(response);
                            }

                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            Toast.makeText(Globals.ctx,e.toString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            request.setUrl(Globals.ApiEndPoint + "messageCenter/message");
            request.setParam("uid",Globals.user.uid);

            Cursor c = manager.select("select max(id) as id from message");
            c.moveToFirst();
            request.setParam("last_message_id",String.valueOf(c.getInt(0)));
            c.close();

            String last_signal_id = Globals.userData.get("last_signal_id");
            if(last_signal_id == null) last_signal_id = "0";
            request.setParam("last_signal_id",last_signal_id);


            request.execute();
            Globals.message_sync_stat = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Toast.makeText(Globals.ctx,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

}
