/*
 * Changes settings on SettingsActivity while MainActivity is paused and stopped. It then restarts
 * the main screen and checks that the paste button appears and each kind of result row uses its
 * new text size. The settings screen writes to preferences as its controls change, with no save
 * step, as the delay check shows. The About test takes the word count from the dictionary database
 * and compares it with the screen's text and each outgoing link intent.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.data.WordDatabase2;
import dordelin.alldict.com.base.ui.activity.AboutActivity;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.ui.activity.SettingsActivity;
import ui.holder.SearchResultViewHolder;
import ui.holder.TextSizeViewHolder;
import ui.holder.WordViewHolder;
import util.Preferences;

// Settings changed on their screen change the main screen; About counts the dictionary's words and links out.
public class SettingsTest extends AppTest {

    @Test
    public void settingsShowPasteButtonAndResizeResultList() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // fab2 starts GONE. Ticking the paste box must make it VISIBLE after the restart.
        assertEquals(View.GONE, activity.findViewById(R.id.fab2).getVisibility());
        activity.findViewById(R.id.settings).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Pausing and stopping mimics the settings screen covering the main one. Restart, start
        // and resume later can then pick up the new settings.
        main.pause().stop();

        Activity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        ((CheckBox) settings.findViewById(R.id.settings_paste_button)).performClick();
        int[] bars = {R.id.settings_text_size, R.id.settings_result_text_size, R.id.settings_translation_text_size, R.id.settings_word_text_size};
        // The four bars get progress 11, 16, 21 and 26. The sizes expected below, 21, 26, 31 and
        // 36 sp, are each ten more.
        for (int i = 0; i < bars.length; i++) ((SeekBar) settings.findViewById(bars[i])).setProgress(11 + 5 * i);
        ((SeekBar) settings.findViewById(R.id.settings_delay)).setProgress(3);
        // Progress 3 on the delay bar gives 1500 ms. The label and preferences show it at once.
        assertEquals("Player delay: 1500 ms", ((TextView) settings.findViewById(R.id.settings_delay_label)).getText().toString());
        assertEquals(1500, Preferences.getInstance(settings).getDelay());

        main.restart().start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab2).getVisibility());
        AutoCompleteTextView search = activity.findViewById(R.id.searchtext);
        search.setText("house");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.listWords);
        // Measuring and laying out by hand binds the rows, so each row's holder type can be
        // checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // getTextSize returns pixels, so sizes in sp are multiplied by scaledDensity. The 0.01
        // tolerance allows for float rounding.
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        int[] seen = new int[3];
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            if (holder instanceof TextSizeViewHolder) {
                assertEquals(21 * sp, ((TextView) child.findViewById(R.id.text)).getTextSize(), 0.01);
                seen[0]++;
            } else if (holder instanceof SearchResultViewHolder) {
                assertEquals(26 * sp, ((TextView) child.findViewById(R.id.text)).getTextSize(), 0.01);
                seen[1]++;
            } else if (holder instanceof WordViewHolder) {
                assertEquals(36 * sp, ((TextView) child.findViewById(R.id.word)).getTextSize(), 0.01);
                assertEquals(31 * sp, ((TextView) child.findViewById(R.id.transcription)).getTextSize(), 0.01);
                seen[2]++;
            }
        }
        // Each of the three holder kinds must appear at least once, or the size checks could pass
        // without running.
        assertTrue(seen[0] > 0 && seen[1] > 0 && seen[2] > 0);
    }

    @Test
    public void aboutCountsDictionaryWordsAndLinksOut() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected count comes from the dictionary itself, so the About text is checked
        // against the real number of words.
        int count = WordDatabase2.getInstance(about).countWords();
        assertTrue(count > 0);
        String text = ((TextView) about.findViewById(R.id.about_text)).getText().toString();
        assertTrue(text, text.startsWith("This is a very useful English - Bengali and Bengali - English dictionary, which contains " + count + " words."));
        assertEquals("\n\nDictionary v1.0\n", ((TextView) about.findViewById(R.id.version)).getText().toString());

        about.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=dordelin.alldict.com.base", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.share).performClick();
        // The share button wraps its intent in a chooser, and the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("English-Bengali dictionary.", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=dordelin.alldict.com.base"));
        about.findViewById(R.id.moreApps).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.prodict.bnen", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.ownDictionary).performClick();
        // This link is compared with the dict_link string resource, not a fixed address.
        assertEquals(about.getString(R.string.dict_link), shadowOf(about).getNextStartedActivity().getDataString());
    }
}
