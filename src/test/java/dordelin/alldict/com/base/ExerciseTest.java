/*
 * The helpers build a list in the database, open its screen with exercises on, find an exercise
 * card by its title, and start LearnActivity from the intent the list screen recorded, since
 * Robolectric only records started activities. Answers are checked by the result text colour,
 * green #4caf50 or red #f44336, and by reading the result table of the user_data database
 * directly. Each exercise shows its result and moves on after a delay, which the tests pass by
 * idling the main looper 1300 ms.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.WordDatabase;
import app.practice.ExerciseFragment;
import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LearnActivity;
import model.BookInfo;
import model.Word;
import model.WordPair;
import util.Preferences;

// Learning a list's words: the exercise cards, the choose and write kinds, random mode and its gates.
public class ExerciseTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each word maps to its translation and back, so the right answer is found whichever side the
     * question shows.
     */
    private final Map<String, String> pairs = new HashMap<>();
    private BookInfo list;

    /**
     * The arguments alternate language 0 and language 1 words: ("cat", its translation, "dog",
     * ...) gives one pair per two arguments. The list name carries the argument count, so two
     * lists opened in one test, such as "Animals 2" and "Animals 4", differ, and the loop finds
     * the new list by that name to get its id.
     */
    private Activity openList(String... words) {
        WordDatabase db = WordDatabase.getInstance(context);
        db.insertFavorite(new BookInfo("Animals " + words.length, "#4caf50", "ic_folder_white_36dp"));
        for (Object o : db.getFavorites(null)) {
            if (((BookInfo) o).getName().equals("Animals " + words.length)) list = (BookInfo) o;
        }
        List<WordPair> wordPairs = new ArrayList<>();
        for (int i = 0; i < words.length; i += 2) {
            wordPairs.add(new WordPair(new Word(words[i], 0), new Word(words[i + 1], 1)));
            pairs.put(words[i], words[i + 1]);
            pairs.put(words[i + 1], words[i]);
        }
        db.insertWordPairs(wordPairs, list);
        Intent intent = new Intent(context, FavoriteViewActivity.class).putExtra("id", list.getId()).putExtra("name", list.getName())
                .putExtra("color", list.getColor()).putExtra("image", list.getImage()).putExtra("exercises", true);
        return Robolectric.buildActivity(FavoriteViewActivity.class, intent).setup().get();
    }

    /**
     * Pages through the pager because only the current and nearby pages have child views; the
     * first card whose title matches is returned, otherwise the test fails.
     */
    private View card(Activity activity, String name) {
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            for (int j = 0; j < pager.getChildCount(); j++) {
                View card = pager.getChildAt(j);
                if (name.equals(((TextView) card.findViewById(R.id.text_name)).getText().toString())) return card;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private LearnActivity learn(Activity from) {
        // Fails the test when the list screen started no activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(LearnActivity.class, intent).setup().get();
    }

    private static ExerciseFragment exercise(LearnActivity activity) {
        return (ExerciseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Reads the count and isError of the word's WORD_CHOOSE_TRANS result; the query assumes a row
     * exists.
     */
    private String[] result(String name) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("user_data").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             android.database.Cursor c = db.rawQuery("SELECT r.count, r.isError FROM result r JOIN word w ON w.id = r.idWord"
                     + " WHERE w.name = ? AND r.type = 'WORD_CHOOSE_TRANS'", new String[]{name})) {
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    private static String dialogTitle() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test(timeout = 60000)
    public void choosingTheTranslationOnTheChooseCardRecordsRightAndWrong() {
        Activity list = openList("cat", "বিড়াল", "dog", "কুকুর", "sun", "সূর্য");
        ((Button) card(list, "Word - choose translation").findViewById(R.id.button_start)).performClick();
        LearnActivity activity = learn(list);
        View root = exercise(activity).getView();
        // Two rounds on successive questions: the right answer first, then a wrong one.
        for (boolean right : new boolean[]{true, false}) {
            String question = text(root, R.id.questionText);
            Set<String> choices = new HashSet<>();
            Button pick = null;
            for (int id : new int[]{R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4}) {
                Button choice = root.findViewById(id);
                choices.add(choice.getText().toString());
                // Keeps the choice whose correctness equals right: the right answer in the first
                // round, the last wrong choice in the second.
                if (choice.getText().toString().equals(pairs.get(question)) == right) pick = choice;
            }
            // Four distinct choices, one of them the right answer.
            assertEquals(choices.toString(), 4, choices.size());
            assertTrue(choices.contains(pairs.get(question)));
            pick.performClick();
            assertEquals(right ? Color.parseColor("#4caf50") : Color.parseColor("#f44336"),
                    ((TextView) root.findViewById(R.id.resultText)).getCurrentTextColor());
            String[] result = result(question);
            // A right answer gives count 1; a wrong one gives count 0 with isError above 0.
            assertEquals(right ? "1" : "0", result[0]);
            assertEquals(!right, Long.parseLong(result[1]) > 0);
            // Lets the delayed move to the next exercise run, so the view is fetched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            root = exercise(activity).getView();
        }
        // Sound is on by default, so one click of the menu item turns it off.
        shadowOf(activity).clickMenuItem(R.id.sound);
        assertFalse(Preferences.getInstance(context).isSoundEnabled());
    }

    @Test
    public void writingTheTranslationOnTheWriteCardIsRight() {
        Activity list = openList("cat", "বিড়াল", "dog", "কুকুর", "sun", "সূর্য");
        ((Button) card(list, "Word - write translation").findViewById(R.id.button_start)).performClick();
        LearnActivity activity = learn(list);
        View root = exercise(activity).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.writeLayout).getVisibility());
        ((EditText) root.findViewById(R.id.answerEdit)).setText(" " + pairs.get(text(root, R.id.questionText)).toUpperCase() + " ");
        root.findViewById(R.id.checkButton).performClick();
        assertEquals(Color.parseColor("#4caf50"), ((TextView) root.findViewById(R.id.resultText)).getCurrentTextColor());
    }

    @Test
    public void randomModeShowsOnlyEnabledKindsThatHaveAScreenAndClosesWithNoneEnabled() {
        Activity list = openList("cat", "বিড়াল", "dog", "কুকুর", "sun", "সূর্য");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("user_data").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Every word gets one byte of audio, so the listen kinds are not gated out in random
            // mode.
            db.execSQL("UPDATE word SET audio = x'00'");
        }
        ((CheckBox) card(list, "Word - choose translation").findViewById(R.id.check)).setChecked(false);
        list.findViewById(R.id.btnPlayPattern).performClick();
        LearnActivity activity = learn(list);
        Set<String> shown = new HashSet<>();
        // 80 rounds, each answered by whichever input is visible: a choice, an empty written
        // answer, or speech.
        for (int i = 0; i < 80; i++) {
            ExerciseFragment fragment = exercise(activity);
            assertNotNull(fragment);
            View root = fragment.getView();
            String kind = fragment.getClass().getSimpleName();
            shown.add(kind);
            assertFalse(kind, kind.equals("LearnChooseFragment"));
            assertEquals(kind, View.VISIBLE, root.getVisibility());
            if (root.findViewById(R.id.choicesLayout).getVisibility() == View.VISIBLE) {
                root.findViewById(R.id.choice1).performClick();
            } else if (root.findViewById(R.id.writeLayout).getVisibility() == View.VISIBLE) {
                root.findViewById(R.id.checkButton).performClick();
            } else {
                root.findViewById(R.id.speakButton).performClick();
                Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
                assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
                // The results list holds cat, dog and sun in other cases and with spaces, so
                // whichever word was asked is matched; the green colour shows case and spaces are
                // ignored.
                shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bird", "CAT", "DOG", " Sun "))));
                assertEquals(Color.parseColor("#4caf50"), ((TextView) root.findViewById(R.id.resultText)).getCurrentTextColor());
            }
            // The result text is filled in whether the answer was right or wrong.
            assertTrue(kind, text(root, R.id.resultText).length() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            assertNotSame(kind, fragment, exercise(activity));
        }
        // Seven distinct exercise kinds appear over the 80 rounds.
        assertEquals(shown.toString(), 7, shown.size());

        ViewPager pager = list.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            // Unchecks every card so no kind is enabled.
            for (int j = 0; j < pager.getChildCount(); j++) ((CheckBox) pager.getChildAt(j).findViewById(R.id.check)).setChecked(false);
        }
        list.findViewById(R.id.btnPlayPattern).performClick();
        // With no kind enabled LearnActivity finishes at once.
        assertTrue(learn(list).isFinishing());
    }

    @Test
    public void aListOfOneWordOrAListenKindWithoutAudioShowsADialogInsteadOfTheExercise() {
        Activity list = openList("cat", "বিড়াল");
        // With one pair random mode starts nothing and shows an alert dialog instead.
        list.findViewById(R.id.btnPlayPattern).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(context.getString(R.string.alert_cannot_delete_if_less_than_2_words),
                dialogTitle());

        list = openList("cat", "বিড়াল", "dog", "কুকুর");
        ((Button) card(list, "Listen - write word").findViewById(R.id.button_start)).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(context.getString(R.string.no_audio_files), dialogTitle());
    }
}
