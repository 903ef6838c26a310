package in.caltetor.apps.awgpparijans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the stand-in backend, then the launcher, PublicActivity, under Robolectric.
 * Prints the screen's visible texts and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        PublicActivity activity = Robolectric.buildActivity(PublicActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at a fixed size so that every view has
        // bounds before draw; without this the picture could be blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("PublicActivity shows:");
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png; OTPs the stand-in sends: target/stub-otps.txt");
    }

    /**
     * Walks the view tree depth-first, printing the texts in tree order.
     */
    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
