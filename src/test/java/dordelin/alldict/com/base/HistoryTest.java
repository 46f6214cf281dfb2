/*
 * Builds up history with three lookups on MainActivity, then opens HistoryActivity with the intent
 * the history button starts. After each sort, filter, click and menu action it checks the list as
 * rendered text. Opening a word from history counts as another lookup, which the later counts
 * show.
 */
package dordelin.alldict.com.base;

import static dordelin.alldict.com.base.LookupTest.lookUp;
import static dordelin.alldict.com.base.LookupTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import dordelin.alldict.com.base.ui.activity.HistoryActivity;
import dordelin.alldict.com.base.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

// The history of lookups, sorted, filtered, opened, deleted, cleared.
public class HistoryTest extends AppTest {

    private static String rows(Activity history) {
        // Flushes the main looper, so any work queued there has run before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = history.findViewById(R.id.history_list);
        StringBuilder out = new StringBuilder();
        // Each row view is built fresh with no recycled view, and the cast needs every row to be a
        // single TextView. Each row ends with '|', so an empty list gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append('|');
        return out.toString();
    }

    @Test
    public void lookupsListedSortedFilteredOpenedDeletedAndCleared() {
        // "house" is looked up twice, so it shows 2 and comes ahead of "cat" in the default order.
        MainActivity main = lookUp(lookUp(lookUp(Robolectric.buildActivity(MainActivity.class).setup().get(), "house"), "cat"), "house");
        main.findViewById(R.id.history).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        assertEquals("house (2)|cat (1)|", rows(history));

        ((Spinner) history.findViewById(R.id.history_sort)).setSelection(1);
        assertEquals("cat (1)|house (2)|", rows(history));
        EditText filter = history.findViewById(R.id.history_filter);
        filter.setText("ho");
        assertEquals("house (2)|", rows(history));

        ListView list = history.findViewById(R.id.history_list);
        // The filter "ho" leaves only house at position 0. Clicking it starts MainActivity with an
        // intent that looks house up.
        list.performItemClick(null, 0, 0);
        Intent lookup = shadowOf(history).getNextStartedActivity();
        assertEquals("house /haʊs/|Noun|বাড়ি|ঘর|", screen(Robolectric.buildActivity(MainActivity.class, lookup).setup().get()));

        filter.setText("");
        // With the filter empty and the sort reversed, row 0 is cat. Deleting it leaves house, now
        // at 3 because opening it from history counted again.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(history).clickMenuItem(R.id.history_delete);
        assertEquals("house (3)|", rows(history));
        shadowOf(history).clickMenuItem(R.id.history_clear);
        assertEquals("", rows(history));
    }
}
