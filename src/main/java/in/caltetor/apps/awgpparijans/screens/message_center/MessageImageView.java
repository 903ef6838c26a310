/*
 * The shared ImageLoader is created here if no earlier screen made one, so its memory and disk
 * caches are reused across screens. The loading5 placeholder stays when the extra is missing or
 * the image fails to load.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.ImageLoader;
import in.caltetor.apps.awgpparijans.lib.ZoomableImageView;

/**
 * Shows the image at the "fileUrl" extra full screen, zoomable.
 */
public class MessageImageView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_image_view);
        ZoomableImageView imageView = (ZoomableImageView) findViewById(R.id.imageView);
        if (Globals.imageLoader == null) {
            Globals.imageLoader = new ImageLoader(this);
        }
        String fileUrl = getIntent().getStringExtra("fileUrl");
        // A null or empty fileUrl leaves only the placeholder.
        Globals.imageLoader.DisplayImage(fileUrl, R.drawable.loading5, imageView);
    }
}
