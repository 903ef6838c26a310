/*
 * Holds either an activity, for resolving content URIs, or a URL with a Context, which Downloader
 * uses for fetching and caching. url2ifilename turns a Uri into a filesystem path. file: URIs give
 * their path directly, and other URIs are looked up in the content resolver's DATA column.
 */
package in.caltetor.yajan.net;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class WebUri {
    AppCompatActivity fa;
    String url;
    Uri uri;
    public WebUri(AppCompatActivity fa){
        this.fa=fa;
    }
    public WebUri(String url,Context c){
        this.url=url;
        ctx=c;
    }
    Context ctx;
    /**
     * Returns an empty string for a null uri, a null or empty cursor, or a missing DATA column. It
     * needs the activity constructor, because fa runs the query.
     */
    public String url2ifilename(Uri uri){
        String fullPath="";
        if (uri == null) {
        } else if (uri.toString().startsWith("file:")) {
            // handle direct file name
            fullPath=uri.getPath();
        } else {
            // try to find the file path from the media store DB
            Cursor cursor = fa.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
            } else if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx == -1) {
                } else {
                    fullPath = cursor.getString(idx);
                }
            }
        }
        return fullPath;
    }
    public void saveTemorary(String buffer) throws IOException {

    }
}
