/*
 * Home screen fragment that shows the menu grid from Globals.menu's adapter for "0", a version
 * label, and notice cards fetched from "user/notice". Each card's TYPE picks its layout: INFO gets
 * a dismiss button, UPDATE gets a button that opens the app's store page, and ADDS gets a
 * JavaScript-enabled WebView sized from a height in EXTRA_DATA. onStart resets the grid adapter
 * and registers a Globals.msg.getUpdate callback that resets it again. Both depend on onCreateView
 * having stored the root view in view.
 */
package in.caltetor.apps.awgpparijans.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private HomeViewModel homeViewModel;
    /**
     * Set in onCreateView; dpToPx reads it, so dpToPx works only after that.
     */
    Context ctx;
    /**
     * It is stored by onCreateView and read in onStart, which the fragment lifecycle runs after
     * onCreateView.
     */
    View view ;
    @Override
    public void onStart() {
        super.onStart();
        // A local copy lets the anonymous callback capture the root view.
        View v = view;
        ((GridView)v.findViewById(R.id.gridview)).setAdapter(Globals.menu.getGrigAdapter("0"));
        // When the update callback fires, the grid gets a freshly built adapter;
        // onPlaybackComplite does nothing.
        Globals.msg.getUpdate(
                new CallbackListener() {
                    @Override
                    public void onCallback(Object data) {
                        ((GridView)v.findViewById(R.id.gridview)).setAdapter(Globals.menu.getGrigAdapter("0"));
                    }
                    @Override
                    public void onPlaybackComplite(Object result) {

                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ctx = getContext();
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        TextView ver = (TextView) root.findViewById(R.id.versionDisplayCode);
        // The label shows "Version 5.5 from " prefixed by ApiEndPointDesc, so on the beta endpoint
        // it reads "Beta Version 5.5 from ".
        ver.setText(Globals.ApiEndPointDesc+"Version " + "5.5" + " from ");
        // Only the user with uid "1" can switch between the beta and the live endpoint
        ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Globals.user.uid.equals("1")){
                    // An empty description is taken to mean the live endpoint is active, so a tap
                    // switches to the port-8111 beta URL and sets "Beta ". Any other description
                    // switches back to live and clears it.
                    if(Globals.ApiEndPointDesc.equals("")){
                        Globals.ApiEndPoint = "https://erp.example:8111/api/app/";
                        Globals.ApiEndPointDesc = "Beta ";
                        ver.setText(Globals.ApiEndPointDesc+"Version 5.5 from ");
                    }else{
                        Globals.ApiEndPoint = "https://erp.example/api/app/";
                        Globals.ApiEndPointDesc = "";
                        ver.setText(Globals.ApiEndPointDesc+"Version 5.5 from ");
                    }
                }
            }
        });
        // The root is stored before the request goes out, so onStart can find the grid whatever
        // the response timing.
        view = root;
        ((GridView)root.findViewById(R.id.gridview)).setAdapter(Globals.menu.getGrigAdapter("0"));

        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse response)
                    throws JSONException {
                Response server = new Response();
                server.parse(response.data);
                // A missing "notice", TYPE, TEXT or EXTRA_DATA key throws JSONException out of
                // onResponse, so entries after a malformed one are not added.
                if(!server.isError()){

                    JSONArray jsonArray = server.getExtra().getJSONArray("notice");
                    LinearLayout notice = root.findViewById(R.id.notice);
                    // Cards are appended in server order, and entries whose TYPE is none of INFO,
                    // UPDATE or ADDS are skipped.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject val = jsonArray.getJSONObject(i);
                        if(val.getString("TYPE").equals("INFO")){
                            View v = inflater.inflate(R.layout.layout_info_notice, null);
                            TextView content = (TextView) v.findViewById(R.id.content);
                            TextView close = (TextView) v.findViewById(R.id.close);
                            content.setText(val.getString("TEXT").toString());
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only this card is removed, because each listener captures
                                    // its own v.
                                    notice.removeView(v);
                                }
                            });
                            notice.addView(v);
                        }else if(val.getString("TYPE").equals("UPDATE")){

                            View v = inflater.inflate(R.layout.layout_update_notice, null);
                            TextView content = (TextView) v.findViewById(R.id.content);
                            TextView close = (TextView) v.findViewById(R.id.close);
                            close.setText("Update");
                            content.setText(val.getString("TEXT").toString());
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // It opens the store page for this app's own package id.
                                    play("in.caltetor.apps.awgpparijans");
                                }
                            });
                            notice.addView(v);

                        }else if(val.getString("TYPE").equals("ADDS")){
                            View v = inflater.inflate(R.layout.layout_adds_notice, null);
                            WebView webview = (WebView) v.findViewById(R.id.webview);

                            // EXTRA_DATA is a JSON string nested inside the entry and is parsed
                            // separately, e.g. {"height":100}.
                            JSONObject config = new JSONObject(val.getString("EXTRA_DATA"));
                            int dpValue = config.getInt("height");
                            // At a display density of 2.0, a height of 100 dp becomes a WebView
                            // 200 px tall.
                            int pxValueData = dpToPx(dpValue);
                            webview.setLayoutParams (new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, pxValueData));
                            webview.getSettings().setJavaScriptEnabled(true);
                            notice.addView(v);
                            webview.loadUrl(val.getString("URL").toString());
                        }
                    }

                }
            }
        };
        request.setUrl(Globals.ApiEndPoint + "user/notice");
        request.setParam("uid", Globals.user.uid);
        request.execute();

        return root;
    }
    public void play(String value) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+value)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * The result is rounded to the nearest pixel, so 50 dp at density 1.5 gives 75 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * (ctx.getResources().getDisplayMetrics().density));
    }
}
