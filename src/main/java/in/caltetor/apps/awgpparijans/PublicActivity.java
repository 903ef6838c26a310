/*
 * Entry screen for users who are not logged in. onCreate loads the stored user into Globals. With
 * a uid, it opens MainActivity and finishes. Otherwise, it builds the shared Globals objects the
 * public screens read and fills the grid once the public menu data has been built. The login
 * button opens MainActivity and closes this screen.
 */
package in.caltetor.apps.awgpparijans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.ImageLoader;
import in.caltetor.apps.awgpparijans.lib.Media_Player;
import in.caltetor.apps.awgpparijans.models.City;
import in.caltetor.apps.awgpparijans.models.Menus;
import in.caltetor.apps.awgpparijans.models.Message_Group;
import in.caltetor.apps.awgpparijans.models.Message_Service_MSG;
import in.caltetor.apps.awgpparijans.models.Users;
import in.caltetor.apps.awgpparijans.models.data_contenor;

public class PublicActivity extends AppCompatActivity {

    AppCompatActivity ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored for the anonymous click listener, where this refers to the listener.
        ctx = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        ((Button)findViewById(R.id.loginButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ctx, MainActivity.class);
                ctx.startActivity(in);
                // finish removes this screen, so Back from MainActivity does not return here.
                finish();
            }
        });
        Globals.ctx = this;
        Globals.user = new Users(this); //build user data
        if(Globals.user.uid != null) { //means user is logged in
            Intent in = new Intent(ctx, MainActivity.class);
            ctx.startActivity(in);
            finish();
        }
        else { //build public required data here
            // These assignments replace any earlier Globals instances each time this screen is
            // created without a logged-in user.
            Globals.menu = new Menus(this);
            Globals.city = new City(this);
            Globals.city.builtData();
            Globals.dataContenor = new data_contenor(this);
            Globals.messageGroup = new Message_Group(this);
            Globals.messageGroup.builtData();
            // The grid adapter is set only inside the callback, once builtPublicData calls it
            // back.
            Globals.menu.builtPublicData(new CallbackListener() {
                @Override
                public void onCallback(Object object) {
                    GridView g = findViewById(R.id.gridview);
                    g.setAdapter(Globals.menu.getGrigAdapter("0"));
                }

                @Override
                public void onPlaybackComplite(Object object) {

                }
            });
            Globals.imageLoader = new ImageLoader(this);
            Globals.mediaPlayer = new Media_Player();
            Globals.msg = new Message_Service_MSG(this);
        }

    }

}
