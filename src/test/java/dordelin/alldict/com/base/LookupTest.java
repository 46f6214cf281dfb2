/*
 * Tests lookup from the search field: typed words, suggestions, unknown words and multi-word
 * input. It also covers the dictionary queries beneath lookup and the back, language and clear
 * controls. The static helpers lookUp and screen are imported by other tests. lookUp types a word
 * and fires the search action, and screen lays out the result list and flattens each row's visible
 * text. Saving finishes off the main thread, so saved polls the database rather than the screen.
 */
package dordelin.alldict.com.base;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.WordDatabase;
import app.data.WordDatabase2;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import model.Exercise;
import model.LabelHelper;
import model.SortOption;
import model.Word;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A word looked up on the main screen, and the dictionary rules the lookup rests on.
public class LookupTest extends AppTest {

    /**
     * Returns the same activity so calls can be chained, as in lookUp(lookUp(main, "cat"), "dog").
     */
    static MainActivity lookUp(MainActivity main, String word) {
        AutoCompleteTextView search = main.findViewById(R.id.searchtext);
        search.setText(word);
        // IME_ACTION_SEARCH stands in for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return main;
    }

    // The result list as the user reads it: rows split by '|'.
    static String screen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.listWords);
        // A width of 1080 and up to 8000 tall binds the rows before they are counted. Rows below
        // that height would not appear.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(8000, AT_MOST));
        list.layout(0, 0, 1080, 8000);
        StringBuilder out = new StringBuilder();
        // A row's TextViews are joined with spaces and trimmed, so a word and its transcription
        // read as "cat /kæt/".
        for (int i = 0; i < list.getChildCount(); i++) out.append(texts(list.getChildAt(i)).trim()).append('|');
        return out.toString();
    }

    private static String texts(View view) {
        // Views that are not VISIBLE add nothing, so the text matches what the user sees.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        String out = "";
        // The loop condition is also the type check. For a view that is neither a TextView nor a
        // ViewGroup it never runs, and "" is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }

    // The last list's words once its first word has the given number of translations (saving runs in the background).
    private static List<Word> saved(WordDatabase db, int translations) throws InterruptedException {
        List<Word> words = new ArrayList<>();
        // Up to 50 tries 100 ms apart, about 5 seconds, until the first word has at least the
        // wanted number of translations. On timeout the last read is returned and the next
        // assertion fails.
        for (int i = 0; i < 50 && (words.isEmpty() || words.get(0).getTranslations().size() < translations); i++) {
            Thread.sleep(100);
            words = db.searchWords(db.getLastFavorite(), "", new SortOption("", SortOption.FilterType.NAME_UP, false, true),
                    new SortOption("", SortOption.FilterType.ALL, false, false));
        }
        return words;
    }

    @Test
    public void pickedSuggestionShowsTheWordCardThenEachPartOfSpeechWithItsTranslationsThatLongPressSaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView search = main.findViewById(R.id.searchtext);
        search.setText("ru");
        // Typing "ru" puts run first among the suggestions. Picking position 0 through the
        // listener looks it up.
        assertEquals("run", search.getAdapter().getItem(0));
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The rows are word card, Verb, its translation, Noun, its translation. So child 4 is দৌড়
        // and child 2 is দৌড়ানো.
        assertEquals("run /rʌn/|Verb|দৌড়ানো|Noun|দৌড়|", screen(main));

        RecyclerView list = main.findViewById(R.id.listWords);
        list.getChildAt(4).performClick();
        // Clicking a translation opens a two-item dialog. Item 1 starts an activity whose URI has
        // the translation as its q parameter.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("দৌড়", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("q"));

        // A long press saves that translation for run. saved waits until run has one translation.
        list.getChildAt(4).performLongClick();
        WordDatabase db = WordDatabase.getInstance(main);
        List<Word> words = saved(db, 1);
        assertEquals("run দৌড়", words.get(0).getName() + " " + words.get(0).getTranslations().get(0).getName());

        // Saving the verb's translation adds a second translation to the same word, not a new
        // word.
        list.getChildAt(2).performLongClick();
        words = saved(db, 2);
        assertEquals(2, words.get(0).getTranslations().size());
        try (SQLiteDatabase data = SQLiteDatabase.openDatabase(main.getDatabasePath("user_data").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             Cursor c = data.rawQuery("SELECT count(*) FROM result WHERE idWord = " + words.get(0).getId(), null)) {
            c.moveToFirst();
            assertEquals(Exercise.ExerciseType.values().length, c.getInt(0));
        }
    }

    @Test
    public void findWordsMatchesExactlyElseByAPrefixOneOrTwoLettersShorterElseNothing() {
        WordDatabase2 dictionary = WordDatabase2.getInstance(RuntimeEnvironment.getApplication());
        // "housx" and "houxx" differ from "house" in the last one and two letters, so they match
        // through a shorter prefix. "hoxxx" differs in three and finds nothing.
        for (String typed : new String[]{"house", "housx", "houxx"}) {
            assertEquals(typed, "house", ((LabelHelper) dictionary.findWords(new Word(typed, 0)).get(0)).getName());
        }
        assertTrue(dictionary.findWords(new Word("hoxxx", 0)).isEmpty());
        // Language 1 is the Bengali side, so English input finds nothing there, neither a word nor
        // suggestions.
        assertTrue(dictionary.findWords(new Word("house", 1)).isEmpty());

        assertEquals(Arrays.asList("house"), dictionary.findSuggestions(new Word("hou", 0)));
        // Both Bengali words starting with "বা" come back, বাড়ি first.
        assertEquals(Arrays.asList("বাড়ি", "বাবা"), dictionary.findSuggestions(new Word("বা", 1)));
        assertTrue(dictionary.findSuggestions(new Word("hou", 1)).isEmpty());
    }

    @Test
    public void unknownWordToastsAndSeveralWordsBecomeLinksThatLookThemselvesUp() {
        MainActivity main = lookUp(Robolectric.buildActivity(MainActivity.class).setup().get(), "zzzz");
        assertEquals("Word not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen(main));

        // Input with spaces is shown as a sentence in the suggestion layout, with one
        // ClickableSpan per word: three for these three words.
        lookUp(main, "the big house.");
        LinearLayout links = main.findViewById(R.id.suggestion);
        Spanned sentence = (Spanned) ((TextView) links.getChildAt(0)).getText();
        ClickableSpan[] spans = sentence.getSpans(0, sentence.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        assertEquals("big", sentence.subSequence(sentence.getSpanStart(spans[1]), sentence.getSpanEnd(spans[1])).toString());
        // Clicking the middle span looks up big.
        spans[1].onClick(links);
        assertEquals("big /bɪɡ/|Adjective|বড়|", screen(main));
    }

    @Test
    public void backStepsThroughResultsLanguageSwitchesAndClearPastesTheClipboard() {
        MainActivity main = lookUp(lookUp(Robolectric.buildActivity(MainActivity.class).setup().get(), "cat"), "dog");
        // The first back returns to the previous result, cat. A second back with nothing earlier
        // only shows a toast. A third finishes the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen(main).startsWith("cat"));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView language = main.findViewById(R.id.selectLang);
        // One click switches the search side to BN, so lookups go Bengali to English. A new
        // activity still shows BN, so the choice is stored.
        language.performClick();
        assertEquals("BN", language.getText().toString());
        assertEquals("ঘর|Noun|house|", screen(lookUp(main, "ঘর")));
        assertEquals("BN", ((TextView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.selectLang)).getText().toString());

        // With text present, clear empties the field. With the field empty, clear pastes the
        // clipboard text and looks it up.
        main.findViewById(R.id.clear).performClick();
        assertEquals("", ((TextView) main.findViewById(R.id.searchtext)).getText().toString());
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "মা"));
        main.findViewById(R.id.clear).performClick();
        assertEquals("মা|Noun|mother|", screen(main));
    }
}
