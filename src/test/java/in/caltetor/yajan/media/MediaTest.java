/*
 * Opens each player from a KarmakandBhaskar screen through its bridge object, screen.wb.ap, and
 * checks the activity the screen starts for it. The player instance is set on the browser before
 * the matching bridge call. The started activity is then built from the intent Robolectric
 * recorded, so the title and URL extras arrive as they would on a device. Audio depends on
 * ShadowMediaPlayer holding media info for the URL. The second test uses a URL without that info
 * and checks the error toast and the cleanup on destroy. The third test speaks through TextSpeech
 * and feeds recognizer results to SpeechText.
 */
package in.caltetor.yajan.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.screens.apps.KarmakandBhaskar;
import in.caltetor.yajan.ui.WebAppInterface;

/**
 * L5: the players a page opens through the bridge (a screen hands them to its WebBrowser), text to
 * speech and speech to text. The media and speech engines are Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Takes the next activity that from started, checks it targets type, and builds that activity
     * from the same intent so its extras reach it.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pagePlaysAudioVideoAndYoutubeInTheirScreens() {
        KarmakandBhaskar screen = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get();
        // Each player is set on the browser before the matching bridge call below.
        screen.wb.setAudioPlayer(new AudioPlayer());
        screen.wb.setVideoPlayer(new VideoPlayer());
        screen.wb.setYoutubePlayer(new YoutubeVideo());
        WebAppInterface devctl = screen.wb.ap;

        String song = "https://erp.example/media/stream/aarti.wav";
        // Registers media info for this URL with a duration of 60000 ms and a preparation delay of
        // 0, so the shadow player can prepare it; missing.wav in the next test has no such entry.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        devctl.playAudio("Aarti", song);
        AudioPlayer audio = open(screen, AudioPlayer.class);
        assertEquals("Aarti", ((TextView) audio.findViewById(R.id.audioTitleText)).getText().toString());
        Button play = audio.findViewById(R.id.audioPlayPauseButton);
        // The click is held off until the button reports enabled.
        TestSupport.waitFor(() -> play.isEnabled());
        assertEquals("Play", play.getText().toString());
        // Each click toggles playback: the first starts it and relabels the button Pause, and the
        // second pauses it.
        play.performClick();
        assertTrue(audio.player.isPlaying());
        assertEquals("Pause", play.getText().toString());
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(audio.player).getState());

        // Video takes the URL first and the title second, the reverse order of playAudio.
        devctl.playVideo("https://erp.example/media/video/yagya.mp4", "Yagya");
        VideoPlayer video = open(screen, VideoPlayer.class);
        assertEquals("Yagya", ((TextView) video.findViewById(R.id.hText1)).getText().toString());
        VideoView view = video.findViewById(R.id.videoView);
        assertEquals("https://erp.example/media/video/yagya.mp4", shadowOf(view).getVideoPath());
        // The VideoView is already playing after setup, before any click.
        assertTrue(view.isPlaying());
        video.findViewById(R.id.videoClose).performClick();
        assertTrue(video.isFinishing());

        // The video id and title are passed on to the embedded player view.
        devctl.playYoutube("dQw4w9WgXcQ", "Live darshan");
        YoutubeVideo youtube = open(screen, YoutubeVideo.class);
        assertEquals("Live darshan", ((TextView) youtube.findViewById(R.id.hText0)).getText().toString());
        YouTubePlayerView player = youtube.findViewById(R.id.youtube_view);
        assertEquals("dQw4w9WgXcQ", player.getVideoId());
        assertTrue(player.isPlaying());
        youtube.findViewById(R.id.youtubeClose).performClick();
        assertTrue(youtube.isFinishing());
    }

    @Test
    public void anUnknownAudioUrlIsToldAndTheClosedPlayerLetsGo() {
        KarmakandBhaskar screen = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get();
        screen.wb.setAudioPlayer(new AudioPlayer());
        screen.wb.ap.playAudio("Aarti", "https://erp.example/media/stream/missing.wav");
        // TestSupport.start hands back the ActivityController, so the test can take the player
        // through pause, stop and destroy.
        ActivityController<AudioPlayer> controller = TestSupport.start(screen, AudioPlayer.class);
        AudioPlayer audio = controller.get();
        // This URL has no registered media info, so the player shows this toast text.
        TestSupport.waitFor(() -> "You might not set the URI correctly!".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
        // After destroy, the seek handler holds no pending run and the player is in state END, the
        // state of a released player.
        assertFalse(audio.seekHandler.hasCallbacks(audio.run));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio.player).getState());
    }

    @Test
    public void textIsSpokenInChunksAndSpeechComesBackAsText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextSpeech speech = new TextSpeech(activity);
        speech.speek("Om bhur bhuva swaha");
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Om bhur bhuva swaha", tts.getLastSpokenText());
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 1200) longText.append("tat savitur varenyam ");
        speech.speek(longText.toString());
        List<String> spoken = tts.getSpokenTextList();
        // Entry 0 is the short phrase spoken above, and the rest are the chunks of the long text.
        List<String> chunks = spoken.subList(1, spoken.size());
        assertEquals(3, chunks.size());
        assertEquals(longText.toString(), String.join("", chunks));
        // The first chunk is at least 512 characters and the second begins with a space, so that
        // cut falls just before a space. Joining all three chunks restores the text.
        assertTrue(chunks.get(0).length() >= 512 && chunks.get(1).startsWith(" "));
        speech.close();
        // close shuts the speech engine down.
        assertTrue(tts.isShutdown());

        List<String> heard = new ArrayList<>();
        SpeechText listener = new SpeechText() {
            @Override
            public void callback(ArrayList<String> rawText) {
                heard.addAll(rawText);
            }
        };
        // The activity is set on the field before prompting, because the recognizer intent is
        // started from it, as the read-back below shows.
        listener.appCompatActivity = activity;
        listener.promptSpeechInput("Speak the city", "No speech engine");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals("Speak the city", asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // A cancelled result with no data leaves callback uncalled. A RESULT_OK result then passes
        // the EXTRA_RESULTS list whole and in order.
        listener.onActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(heard.isEmpty());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Haridwar", "Hardwar")));
        listener.onActivityResult(asked.requestCode, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList("Haridwar", "Hardwar"), heard);
    }
}
