/*
 * Asks the platform speech recognizer for free-form English speech and hands the recognized text
 * to the subclass's callback. appCompatActivity must be set before promptSpeechInput is called.
 * That activity must also forward its own onActivityResult here, because only the launching
 * activity receives the result. If no recognizer activity can be started, the mes text is shown as
 * a toast.
 */
package in.caltetor.yajan.media;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Converting The Speech To Text
 */
public abstract class SpeechText {
    public FragmentActivity appCompatActivity=null;
    int INTANT_REQUEST_CODE=1011;
    /**
     * -1 is the value of Activity.RESULT_OK.
     */
    int RESULT_OK=-1;
    public abstract void  callback(ArrayList<String> rawText);
    public void promptSpeechInput(String promptText,String mes) {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                promptText);
        try {

            appCompatActivity.startActivityForResult(intent, INTANT_REQUEST_CODE);

        } catch (Exception e) {
           Toast.makeText(appCompatActivity.getApplicationContext(),mes,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     * */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, cancelled attempts and missing data are ignored.
        if (requestCode == INTANT_REQUEST_CODE && resultCode == RESULT_OK && null != data) {

                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            callback(result);

        }
    }

}
