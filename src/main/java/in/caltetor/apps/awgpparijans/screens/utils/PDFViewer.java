/*
 * Shows the PDF viewer layout; the screen has no behaviour beyond inflating activity_pdfviewer.
 */
package in.caltetor.apps.awgpparijans.screens.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

public class PDFViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
    }
}
