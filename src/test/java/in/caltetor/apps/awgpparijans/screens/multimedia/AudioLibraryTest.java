/*
 * Robolectric tests drive the audio library and the album player by taps, as a user would, and
 * check what the grid, the player, the foreground notification and the share sheet end up with.
 * The static helpers open a menu screen from a home grid and share a grid row, and the other
 * screens' tests reuse them. Robolectric only queues the service starts the app asks for, so a
 * test must call deliverServiceStarts after each play, next or previous before it waits on the
 * player. Those deliveries share one MediaSessionService controller in service and number each
 * start through startId. playerHost must run before any player is created, so that players report
 * the fixed durations.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.PublicActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.GridAdapter;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.MediaSessionService;
import in.caltetor.apps.awgpparijans.models.audio_album;
import in.caltetor.apps.awgpparijans.models.audio_content;

/** A1 the audio library and A2 the album player, reached from home's menu 2701. */
@RunWith(RobolectricTestRunner.class)
public class AudioLibraryTest {
    /**
     * One controller for the whole test, so that state kept by the service survives between
     * starts. The first delivered intent creates it, and service.get() is valid only after that
     * delivery.
     */
    ServiceController<MediaSessionService> service;
    /**
     * Increases before each startCommand, so the first delivered start gets id 1.
     */
    int startId;

    /** Taps the menu item of home (or of the public entry); returns the intent it starts. */
    public static Intent tapMenu(Activity home, int menuId) {
        while (shadowOf(home).getNextStartedActivity() != null) ; // what home started before
        // PublicActivity uses the same gridview id, which lets tapMenu serve the public entry too.
        GridView grid = home.findViewById(R.id.gridview);
        GridAdapter menu = (GridAdapter) grid.getAdapter();
        // Every row is scanned and each matching row is clicked. If none matches, nothing is
        // started and the method returns null.
        for (int i = 0; i < menu.getCount(); i++)
            if (menu.thumbImages.get(i).id == menuId) menu.getView(i, null, grid).performClick();
        // The loop above emptied the queue first, so this is the intent started by the click.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens home's menu item as a tap does, and starts the screen it opens. Used by the other screens' tests. */
    public static <T extends Activity> T openMenu(Activity home, int menuId, Class<T> type) {
        // setup() takes the new activity through create, start, resume and visible, so its views
        // are ready for the caller.
        return Robolectric.buildActivity(type, tapMenu(home, menuId)).setup().get();
    }

    /** Taps a row's options button and its "Share" item; returns the text the share sheet gets. */
    public static String share(ListAdapter adapter, int row, GridView grid) {
        while (shadowOf(Globals.ctx).getNextStartedActivity() != null) ; // what was started before
        // A null convertView makes the adapter build a fresh row; clicking its post_options view
        // is what opens the popup.
        adapter.getView(row, null, grid).findViewById(R.id.post_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 is taken to be "Share"; the listener is called directly through the shadow
        // because the popup is never really drawn.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        Intent[] chooser = new Intent[1];
        // The chooser can start later than the click, so this polls; the one-element array lets
        // the lambda keep the intent it found.
        waitFor(() -> (chooser[0] = shadowOf(Globals.ctx).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's EXTRA_TEXT is
        // the shared text.
        return ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Android's part: starts MediaSessionService for each start the app asked for. */
    void deliverServiceStarts() {
        // Takes queued starts in the order the app asked for them, until the queue is empty.
        for (Intent i; (i = shadowOf(Globals.ctx).getNextStartedService()) != null; ) deliver(i);
    }

    void deliver(Intent i) {
        // Only the first intent builds and creates the service; later starts reuse it, as a
        // running service would.
        if (service == null) service = Robolectric.buildService(MediaSessionService.class, i).create();
        // withIntent swaps in this start's intent, then onStartCommand runs with flags 0 and the
        // next start id.
        service.withIntent(i).startCommand(0, ++startId);
    }

    /** The player host: each stream lasts 185 s; a player with no stream yet reports 0 ms, as Android's does. */
    static void playerHost() {
        // Every data source lasts 185000 ms. The total time then shows as "3:5" (3 min 5 s), and
        // idling 186 s runs a track to its end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        // Set by reflection when each player is created, so its duration stays 0 until a data
        // source is set and the provider above applies.
        ShadowMediaPlayer.setCreateListener((p, s) -> ReflectionHelpers.setField(s, "mediaInfo", new ShadowMediaPlayer.MediaInfo(0, 0)));
    }

    /**
     * On a fresh device the download panel shows; this taps download and returns once the
     * catalogue is stored.
     */
    Audio_Liberary downloadedLibrary(MainActivity home) {
        Audio_Liberary lib = AudioLibraryTest.openMenu(home, 2701, Audio_Liberary.class);
        GridView grid = lib.findViewById(R.id.myGridView);
        assertEquals(View.VISIBLE, lib.findViewById(R.id.downloadDataView).getVisibility());
        lib.findViewById(R.id.downloadData).performClick();
        // Needs both an adapter and four stored content items, so later searches and plays see the
        // whole catalogue.
        waitFor(() -> grid.getAdapter() != null && new audio_content(lib).getJSONArray().length() == 4);
        return lib;
    }

    /** Taps the track found by text and waits until it plays. */
    void playSearched(Audio_Liberary lib, String text) {
        GridView grid = lib.findViewById(R.id.myGridView);
        ((EditText) lib.findViewById(R.id.searchText)).setText(text);
        // Row 0 of the filtered grid is the first match for text.
        grid.getAdapter().getView(0, null, grid).performClick();
        // It starts playing in onCreate; Android starts the service before the stream's address comes back
        ActivityController<Audio_album_paly> player = Robolectric.buildActivity(Audio_album_paly.class,
                shadowOf(lib).getNextStartedActivity()).create();
        deliverServiceStarts();
        player.start().resume().visible();
        waitFor(() -> Globals.mediaPlayer.isPlaying());
    }

    String playing() {
        // Source URI of the current player; String.valueOf gives "null" when no source is set.
        return String.valueOf(shadowOf(Globals.mediaPlayer.player).getSourceUri());
    }

    /** Android restarts the sticky media service it killed with no intent: the service keeps running. */
    @Test
    public void stickyRestartWithoutIntent() {
        MediaSessionService restarted = Robolectric.buildService(MediaSessionService.class).create().get();
        // A null intent with START_FLAG_RETRY is how Android restarts a killed sticky service;
        // START_STICKY keeps it restartable.
        assertEquals(Service.START_STICKY, restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1));
    }

    @Test
    public void downloadSearchUpdateAndShareTheCatalogue() throws Exception {
        MainActivity home = TestSupport.logIn();
        Audio_Liberary lib = downloadedLibrary(home);
        GridView grid = lib.findViewById(R.id.myGridView);
        // Once the catalogue is stored, the download panel hides.
        assertEquals(View.GONE, lib.findViewById(R.id.downloadDataView).getVisibility());
        // Two albums are in the catalogue.
        assertEquals(2, grid.getAdapter().getCount());
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.name);
        assertEquals("Gayatri Mantra", first.getText().toString());

        EditText search = lib.findViewById(R.id.searchText);
        search.setText("gayatri");
        assertEquals(3, grid.getAdapter().getCount()); // the album and its two tracks
        search.setText("108");
        assertEquals(1, grid.getAdapter().getCount());
        // Clearing the search brings back the full list, which the count after the update below
        // relies on.
        search.setText("");

        // A stale album on the device goes when the catalogue is updated from the server
        new audio_album(lib).insert(99, "Old album", "u", "t", "c", "t", "l", "d");
        shadowOf(lib).clickMenuItem(R.id.updateCatalogue);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // get(99) returning null shows the update replaced the stored albums rather than merging
        // into them.
        assertEquals(null, new audio_album(lib).get(99));

        // Row 1 is the second album, Pragya Geet.
        String text = share(grid.getAdapter(), 1, grid);
        assertTrue(text, text.contains("Title: Pragya Geet") && text.contains("https://erp.example/share/album/2"));
    }

    @Test
    public void albumPlayerPlaysPausesSkipsSeeksAndShares() {
        // Must run before any player is created, so every player gets the 185 s duration.
        playerHost();
        MainActivity home = TestSupport.logIn();
        Audio_Liberary lib = downloadedLibrary(home);
        GridView albums = lib.findViewById(R.id.myGridView);
        albums.getAdapter().getView(0, null, albums).performClick();
        Audio_album_paly player = TestSupport.next(lib, Audio_album_paly.class);
        assertEquals("Gayatri Mantra", ((TextView) player.findViewById(R.id.name)).getText().toString());
        GridView tracks = player.findViewById(R.id.myGridView);
        assertEquals(2, tracks.getAdapter().getCount());
        Button play = player.findViewById(R.id.play);
        TextView title = player.findViewById(R.id.audioTitle);

        // Playing the album starts stream 102, the "108 times" track, which comes first.
        play.performClick();
        deliverServiceStarts();
        waitFor(() -> Globals.mediaPlayer.isPlaying());
        assertEquals("https://erp.example/media/stream/102.wav", playing());
        assertEquals("Gayatri Mantra 108 times", title.getText().toString());
        assertEquals("Pause", play.getText().toString());
        // Three idle seconds let the player screen's timed updates fill in the total time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3:5", ((TextView) player.findViewById(R.id.totlaTime)).getText().toString());
        SeekBar seek = player.findViewById(R.id.seekBar);
        // Seek progress counts in seconds: 60 shows as "1:0" and reaches the player as 60000 ms.
        seek.setProgress(60);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("1:0", ((TextView) player.findViewById(R.id.currentTime)).getText().toString());
        // Idling lets the seek reach the player before its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, Globals.mediaPlayer.getCurrentDuration());

        // Next moves from stream 102 to 101.
        player.findViewById(R.id.next).performClick();
        deliverServiceStarts();
        waitFor(() -> Globals.mediaPlayer.isPlaying());
        assertEquals("https://erp.example/media/stream/101.wav", playing());
        assertEquals("Gayatri Mantra 24 times", title.getText().toString());
        // The foreground notification follows the track; its first action reads Pause while
        // playing.
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Gayatri Mantra 24 times", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pause", n.actions[0].title.toString());

        // A tap while playing pauses, and the button and the notification switch to Play.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Globals.mediaPlayer.player).getState());
        assertEquals("Play", play.getText().toString());
        n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Play", n.actions[0].title.toString());
        // The notification's button resumes the player, then pauses it
        deliver(shadowOf(n.actions[0].actionIntent).getSavedIntent());
        assertTrue(Globals.mediaPlayer.isPlaying());
        n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Pause", n.actions[0].title.toString());
        deliver(shadowOf(n.actions[0].actionIntent).getSavedIntent());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Globals.mediaPlayer.player).getState());
        assertEquals("Play", shadowOf(service.get()).getLastForegroundNotification().actions[0].title.toString());
        // Previous goes from 101 back to 102.
        player.findViewById(R.id.previous).performClick();
        deliverServiceStarts();
        waitFor(() -> Globals.mediaPlayer.isPlaying());
        assertEquals("https://erp.example/media/stream/102.wav", playing());

        // Row 1 of the album's tracks is stream 101, "24 times".
        String text = share(tracks.getAdapter(), 1, tracks);
        assertTrue(text, text.contains("Title: Gayatri Mantra 24 times") && text.contains("https://erp.example/share/audio/101"));
    }

    @Test
    public void searchedTrackPlaysAtOnceTheNextFollowsAndAnotherAlbumStops() {
        playerHost();
        Audio_Liberary lib = downloadedLibrary(TestSupport.logIn());
        GridView grid = lib.findViewById(R.id.myGridView);
        playSearched(lib, "24 times");
        assertEquals("https://erp.example/media/stream/101.wav", playing());

        // 186 s passes the 185 s duration, so the track completes and the next one is started with
        // a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(186));
        assertEquals("Playing next", ShadowToast.getTextOfLatestToast());
        deliverServiceStarts();
        waitFor(() -> Globals.mediaPlayer.isPlaying());
        assertEquals("https://erp.example/media/stream/102.wav", playing()); // past the last track it wraps to the first

        // Reopening the playing album leaves it playing; opening another album stops it
        ((EditText) lib.findViewById(R.id.searchText)).setText("");
        // Row 0 is the album that is playing.
        grid.getAdapter().getView(0, null, grid).performClick();
        Button play = TestSupport.next(lib, Audio_album_paly.class).findViewById(R.id.play);
        assertTrue(Globals.mediaPlayer.isPlaying());
        assertEquals("Pause", play.getText().toString());
        // Row 1 is a different album.
        grid.getAdapter().getView(1, null, grid).performClick();
        play = TestSupport.next(lib, Audio_album_paly.class).findViewById(R.id.play);
        assertFalse(Globals.mediaPlayer.isPlaying());
        assertEquals("Play", play.getText().toString());

        // A track that is not on the device: the player says so and closes (in onCreate, so Android goes no further)
        Audio_album_paly unknown = Robolectric.buildActivity(Audio_album_paly.class,
                new Intent(lib, Audio_album_paly.class).putExtra("id", "999").putExtra("type", "song")).create().get();
        assertEquals("Invalid song id or album id", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void updatingAnEmptyCatalogueShowsTheAlbums() {
        // Skips the download panel; the update alone must fill the grid.
        Audio_Liberary lib = AudioLibraryTest.openMenu(TestSupport.logIn(), 2701, Audio_Liberary.class);
        GridView grid = lib.findViewById(R.id.myGridView);
        shadowOf(lib).clickMenuItem(R.id.updateCatalogue);
        // The adapter appears only after the update, so the wait checks it for null first.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, lib.findViewById(R.id.downloadDataView).getVisibility());
    }

    @Test
    public void anotherTrackOfThePlayingAlbumPlaysAtOnce() {
        playerHost();
        Audio_Liberary lib = downloadedLibrary(TestSupport.logIn());
        playSearched(lib, "24 times");
        // A second track of the same album replaces the first at once without stopping the player.
        playSearched(lib, "108 times");
        assertEquals("https://erp.example/media/stream/102.wav", playing());
    }

    @Test
    public void anAlbumNotOnTheDeviceSaysSoAndCloses() {
        TestSupport.logIn();
        // Same check for an album: albumId 999 with type "album".
        Audio_album_paly unknown = Robolectric.buildActivity(Audio_album_paly.class, new Intent(Globals.ctx, Audio_album_paly.class)
                .putExtra("albumId", "999").putExtra("type", "album")).create().get();
        assertEquals("Invalid song id or album id", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void thePublicMenuOpensBothLibrariesToo() {
        // The public entry loads its menu from the backend without a login, so the test waits for
        // its grid.
        TestSupport.startBackend();
        PublicActivity entry = Robolectric.buildActivity(PublicActivity.class).setup().get();
        GridView menu = entry.findViewById(R.id.gridview);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        // As the asserted types show, the public menu items 1001 and 1002 open the audio and the
        // video library.
        Audio_Liberary lib = openMenu(entry, 1001, Audio_Liberary.class);
        lib.findViewById(R.id.downloadData).performClick();
        GridView albums = lib.findViewById(R.id.myGridView);
        waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 2);
        Video_Liberary videos = openMenu(entry, 1002, Video_Liberary.class);
        GridView groups = videos.findViewById(R.id.myGridView);
        // Three groups once the video catalogue has loaded.
        waitFor(() -> groups.getAdapter().getCount() == 3);
    }
}
