/*
 * Drives MainActivity with intents instead of typing, then reads the result list back through
 * LookupTest.screen. Each test builds the activity from a made-up intent, or from a simulated
 * activity result in the speech case. start fills in the component, so a bare action intent still
 * reaches MainActivity. Share, process-text and history intents differ only in their extras.
 */
package dordelin.alldict.com.base;

import static dordelin.alldict.com.base.LookupTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.appcompat.app.ActionBar;

import dordelin.alldict.com.base.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

// Lookups that start outside the search field: shared or selected text, the history's extras, speech.
public class ExternalLookupTest extends AppTest {

    /**
     * Intent.setClass returns the same intent, so the caller's intent is changed too. setup runs
     * create, start and resume before the activity is returned.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void sharedAndSelectedTextAreLookedUp() {
        // The shared text has spaces around it. The expected row starting with "cat" shows they
        // are trimmed before the lookup.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, " cat ");
        assertEquals("cat /kæt/|Noun|বিড়াল|", screen(start(share)));
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "dog");
        assertEquals("dog /dɒɡ/|Noun|কুকুর|", screen(start(selected)));
    }

    @Test
    public void historyExtrasLookUpInTheirLanguageAndHomeOrBackCloses() {
        // langId 1 with a Bengali name gives an English translation, so this extra picks the
        // Bengali-to-English side.
        Intent fromHistory = new Intent().putExtra("langId", 1).putExtra("name", "বাড়ি");
        MainActivity main = start(fromHistory);
        assertEquals("বাড়ি|Noun|house|", screen(main));
        // Started this way, the action bar shows the up arrow, and clicking home finishes the
        // activity.
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertFalse(main.isFinishing());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());

        // A copy of the history intent is used because the first activity has already finished.
        // Here one back press must close the screen.
        main = start(new Intent(fromHistory));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void speechResultIsLookedUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.speak);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The recognizer is asked for British English, the language of the default search side.
        assertEquals("en-GB", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("water")));
        // receiveResult matches the reply to the pending request by its intent. The activity then
        // gets RESULT_OK with the heard phrases, and looks up "water".
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("water /ˈwɔːtə/|Noun|জল|পানি|", screen(main));
    }
}
