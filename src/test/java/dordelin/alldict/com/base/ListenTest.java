/*
 * Tests word audio two ways. With the local stub service running, saved words get audio that the
 * player accepts. Offline, audio is written straight into the word table, and the shadow media
 * player records what it is given. Robolectric's MediaInfoProvider is called when a data source is
 * set, so reading the temp file there captures the played bytes. The list-player tests feed
 * started service intents into one PlayerService by hand. pump then advances the looper until
 * enough words have played.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.view.View.MeasureSpec.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.WordDatabase;
import dordelin.alldict.com.base.service.PlayerService;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.com.base.ui.activity.PlayerActivity;
import model.BookInfo;
import model.Word;
import model.WordPair;
import util.AudioPlayer;
import util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Word audio from the speech service, and the list player going word by word.
public class ListenTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the media info provider, one entry per source set, in play order. Tests compare it
     * with the expected sequence.
     */
    private final List<String> played = new ArrayList<>();

    private void insertPairs(String... names) {
        List<WordPair> pairs = new ArrayList<>();
        // Names come in pairs: the even position is the English word (language 0) and the odd one
        // its translation (language 1). An odd count fails at names[i + 1].
        for (int i = 0; i < names.length; i += 2) pairs.add(new WordPair(new Word(names[i], 0), new Word(names[i + 1], 1)));
        WordDatabase db = WordDatabase.getInstance(app);
        // The pairs go into the list getLastFavorite returns, the same list the detail and player
        // screens are opened on.
        db.insertWordPairs(pairs, db.getLastFavorite());
    }

    @Test
    public void savedWordGetsItsSpeechAudioAndPlays() throws Exception {
        // Every source reports a 100 ms duration with no preparation delay, so playback can finish
        // under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        try (LocalService service = new LocalService()) {
            insertPairs("cat", "বিড়াল");
            WordDatabase db = WordDatabase.getInstance(app);
            Word cat = db.findWordByName("cat");
            Word translation = db.findWordByName("বিড়াল");
            // Audio arrives in the background, so this polls until both sides have it. The later
            // getAudio calls on cat and translation show that loadAudio fills those same objects.
            LocalService.await(() -> db.loadAudio(cat).getAudio() != null && db.loadAudio(translation).getAudio() != null);
            // The first four bytes must be "RIFF", the header of a WAV file.
            assertEquals("RIFF", new String(cat.getAudio(), 0, 4));
            assertEquals("RIFF", new String(translation.getAudio(), 0, 4));

            // The word passed carries only the saved id, the name and the language.
            AudioPlayer.getInstance(app).play(new Word(cat.getId(), "cat", 0));
            assertTrue(AudioPlayer.getInstance(app).isPlaying());
        }
    }

    // No speech service; each saved word's stored audio is its name, and what the player plays from `fileName` is recorded.
    private void insertOfflineWithStoredAudio(String fileName, String... names) {
        File file = new File(app.getCacheDir(), fileName);
        // The provider reads the temp file each time a source is set, so played records the bytes
        // as text. A read failure fails the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                played.add(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // Points the service at port 1 on loopback, where nothing is expected to listen, so no
        // audio is fetched from a service.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("service_url", "http://127.0.0.1:1").commit();
        insertPairs(names);
        // Writes straight into the user_data file, replacing every word's audio with its own name
        // as bytes. The provider later reads these back as text.
        SQLiteDatabase.openDatabase(app.getDatabasePath("user_data").getPath(), null, SQLiteDatabase.OPEN_READWRITE).execSQL("UPDATE word SET audio = CAST(name AS BLOB)");
    }

    @Test
    public void detailScreenListenPlaysTheStoredAudioOffline() {
        insertOfflineWithStoredAudio("audio_player.tmp", "moon", "চাঁদ");
        WordDatabase db = WordDatabase.getInstance(app);
        BookInfo list = db.getLastFavorite();
        LocalWordDetailActivity detail = Robolectric.buildActivity(LocalWordDetailActivity.class, new Intent(app, LocalWordDetailActivity.class)
                .putExtra("id", list.getId()).putExtra("name", list.getName()).putExtra("color", list.getColor())
                .putExtra("image", list.getImage()).putExtra("wordId", db.findWordByName("moon").getId())).setup().get();
        RecyclerView rows = detail.findViewById(R.id._170);
        // Measuring and laying out by hand makes the rows exist as children before getChildAt is
        // used.
        rows.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        // Row 2 opens a dialog. Its item 0 plays the Bengali side, as the recorded চাঁদ shows.
        rows.getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("চাঁদ"), played);
    }

    // The list player on cat, dog, fish (each word's audio is its name), English side chosen, play pressed.
    private ActivityController<PlayerActivity> startPlayer() {
        // A 1000 ms delay between words. The test's 1200 ms real-time sleep is sized to outlast
        // it.
        Preferences.getInstance(app).setDelay(1000);
        insertOfflineWithStoredAudio("playback_helper.tmp", "cat", "বিড়াল", "dog", "কুকুর", "fish", "মাছ");
        BookInfo list = WordDatabase.getInstance(app).getLastFavorite();

        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)
                .putExtra("id", list.getId()).putExtra("name", list.getName()).putExtra("color", list.getColor())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        player.get().findViewById(R.id.titleView).performClick();
        player.get().findViewById(R.id.player_play).performClick();
        return player;
    }

    @Test
    public void playerPlaysEachWordThenItsTranslationNextSkipsStopEnds() throws Exception {
        PlayerActivity activity = startPlayer().get();
        // The start intent sent by the play button is taken from the shadow and delivered once.
        // Later intents reach the service through pump.
        PlayerService service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        pump(service, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Next, pressed after বিড়াল has played, moves on to dog, so played reaches 3.
        activity.findViewById(R.id.player_next).performClick();
        pump(service, 3);
        // A real-time sleep longer than the 1000 ms delay lets the following word become due. pump
        // then waits for কুকুর and fish.
        Thread.sleep(1200);
        pump(service, 5);
        assertEquals(Arrays.asList("cat", "বিড়াল", "dog", "কুকুর", "fish"), played);

        // Next from fish skips its translation and wraps to the first word, cat, as played.get(5)
        // shows.
        activity.findViewById(R.id.player_next).performClick();
        pump(service, 6);
        assertEquals("cat", played.get(5));
        activity.findViewById(R.id.player_stop).performClick();
        // After stop, pumping to the same count of 6 plus another second of looper time must add
        // nothing, and play becomes enabled again.
        pump(service, 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, played.size());
        assertTrue(activity.findViewById(R.id.player_play).isEnabled());
    }

    @Test
    public void leavingThePlayerMidWordStopsItsAudio() throws Exception {
        ActivityController<PlayerActivity> player = startPlayer();
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits until cat has started, so the activity is destroyed mid-word.
        pump(service.get(), 1);
        player.destroy();
        pump(service.get(), 1);
        // If destroying the activity stopped the service, the service's own destroy is run as
        // well, so its teardown also happens.
        if (shadowOf(app).getNextStoppedService() != null) service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time covers the 1000 ms delay, so any further word would have been
        // recorded. Only cat played.
        assertEquals(Arrays.asList("cat"), played);
    }

    // Hands the started intents to the service, then lets the audio run on until `count` words have started.
    private void pump(PlayerService service, int count) throws Exception {
        // Each poll drains the main looper, then feeds the service every intent started since. The
        // loop repeats until no intent is left, which catches intents started while earlier ones
        // were handled.
        LocalService.await(() -> {
            for (boolean more = true; more; ) {
                shadowOf(Looper.getMainLooper()).idle();
                more = false;
                for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; more = true) service.onStartCommand(intent, 0, 1);
            }
            if (played.size() >= count) return true;
            // When too few words have played, 100 ms of looper time passes before await sleeps 20
            // ms and checks again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return false;
        });
    }
}
