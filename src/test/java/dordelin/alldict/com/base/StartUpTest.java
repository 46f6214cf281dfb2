/*
 * Starts MainActivity and checks four things. Rows seeded in the older woordenboek table are moved
 * into WordDatabase, and the banner stays hidden. An alarm targets ScheduledService, whose
 * notification leads back to MainActivity and on to the exercises. A Google sign-in account is
 * read from shared preferences. Each test drives real activity and service lifecycles, then
 * inspects state through Robolectric shadows.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import app.auth.GoogleSignInCache;
import app.data.DictionaryHelper;
import app.data.WordDatabase;
import dordelin.alldict.com.base.notification.ScheduledService;
import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import model.SortOption;
import model.Word;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

// What the app's start sets going: the old words' move, the banner, the reminder; and the stored sign-in account.
public class StartUpTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startMovesTheOldWordsOnceAndKeepsTheBannerHidden() {
        // The row is written before any MainActivity exists, so the start finds it. The assertions
        // show "Apple" arrives lowercased with its translation attached.
        SQLiteDatabase old = new DictionaryHelper(app).getWritableDatabase();
        old.execSQL("INSERT INTO woordenboek (word, translation, taalId) VALUES ('Apple', 'আপেল', '0')");
        old.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After setup the banner view must be GONE.
        assertEquals(View.GONE, main.findViewById(R.id.adViewMain).getVisibility());
        // A second start; the single word found below shows the old rows are moved once, not again
        // on each start.
        Robolectric.buildActivity(MainActivity.class).setup();

        WordDatabase db = WordDatabase.getInstance(app);
        // An empty search text with the ALL filter returns every word of the list that
        // getLastFavorite gives.
        List<Word> words = db.searchWords(db.getLastFavorite(), "", new SortOption("", SortOption.FilterType.NAME_UP, false, true),
                new SortOption("", SortOption.FilterType.ALL, false, false));
        assertEquals(1, words.size());
        assertEquals("apple", words.get(0).getName());
        assertEquals("আপেল", words.get(0).getTranslations().get(0).getName());
    }

    @Test
    public void startSchedulesTheReminderWhoseNotificationOpensTheExercises() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The next scheduled alarm's PendingIntent is unwrapped through its shadow to the intent
        // it would fire, which must target ScheduledService.
        Intent service = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ScheduledService.class.getName(), service.getComponent().getClassName());

        // Handling that saved intent directly runs what the alarm triggers. The posted
        // notification must reopen MainActivity carrying an exercises extra.
        Robolectric.buildIntentService(ScheduledService.class, service).handleIntent();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra("exercises"));
    }

    @Test
    public void reminderTappedWhileTheMainScreenIsOpenOpensTheExercises() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildIntentService(ScheduledService.class, new Intent(app, ScheduledService.class)).handleIntent();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Earlier starts are cleared so getNextStartedActivity returns only what the notification
        // intent causes.
        shadowOf(main.get()).clearNextStartedActivities();
        // newIntent delivers the tap as it arrives at an already running MainActivity. It must
        // start FavoriteViewActivity with exercises set to the string "true".
        main.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FavoriteViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("true", started.getStringExtra("exercises"));
    }

    @Test
    public void storedSignInAccountIsReadBack() {
        // The default account id "7" points to the JSON entry keyed googleSignInAccount:7. The
        // assertion requires getEmail to return that entry's email field.
        app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", "7")
                .putString("googleSignInAccount:7", "{\"id\":\"7\",\"email\":\"a@b.org\",\"obfuscatedIdentifier\":\"x\","
                        + "\"expirationTime\":4102444800,\"grantedScopes\":[\"email\"]}")
                .commit();
        assertEquals("a@b.org", GoogleSignInCache.getInstance(app).getSignInAccount().getEmail());
    }
}
