/*
 * Walks the word-list features screen by screen: saving a looked-up word, creating, editing and
 * deleting lists, adding, filtering, moving and deleting pairs, searchWords sorting and filtering,
 * and editing one saved word. Helpers share the WordDatabase instance. Each next screen is built
 * from the intent the previous one started. Screens are read by flattening visible text. Lists are
 * seeded with newList, and stored words are checked with shown, which renders a list's words,
 * translations and bookmarks as one string.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.SelectableWordAdapter;
import app.data.WordDatabase;
import app.fragment.WordListFragment;
import dordelin.alldict.com.base.ui.activity.*;
import model.*;
import model.SortOption.FilterType;

import static android.view.View.MeasureSpec.*;
import static model.SortOption.FilterType.*;

// The word-list jobs through their screens: save a looked-up word, the lists, a list's words, one saved word.
public class WordListsTest extends AppTest {

    /**
     * getInstance on the application, so rows the tests write are the rows the screens read.
     */
    private static WordDatabase db() {
        return WordDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs everything queued on the main looper so posted UI updates happen before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends each visible TextView's text plus a space, depth-first; hidden TextViews and other
     * leaves add nothing. Space runs collapse to one: "a", "" and "b" give "a  b ", then "a b ".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " " : "";
        String out = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out += texts(((ViewGroup) v).getChildAt(i));
        return out.replaceAll("  +", " ");
    }

    /**
     * Searches under an activity's decor view or under a given view, so one helper serves screens,
     * rows and fragments. The generic return is an unchecked cast, so a wrong type fails at the
     * caller.
     */
    private static <T extends View> T find(Object root, int id) {
        return (root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root).findViewById(id);
    }

    /**
     * Rows exist as children only after measure and layout. Callers lay out again after each
     * change to see current rows.
     */
    private static RecyclerView laid(Object root, int id) {
        RecyclerView r = find(root, id);
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, AT_MOST));
        r.layout(0, 0, 1080, 4000);
        return r;
    }

    /**
     * Consumes the intent the activity last started, checks its target class and builds that class
     * from the same intent, so the extras arrive as the app sent them. If nothing was started,
     * getComponent fails on null.
     */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /**
     * Clicks the options item through the shadow, then idles so work the handler posted has run.
     */
    private static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    /**
     * A tagged DialogFragment is found only after its transaction commits, so pending
     * framework-manager transactions run first. The view is then taken from the fragment's dialog.
     */
    private static View dialog(Activity a, String tag, int id) {
        a.getFragmentManager().executePendingTransactions();
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /**
     * Clicks a fresh view that the grid's adapter builds for the index, not a laid-out child, then
     * idles.
     */
    private static void pick(View grid, int index) {
        ((GridView) grid).getAdapter().getView(index, null, (GridView) grid).performClick();
        idle();
    }

    /**
     * In the dialog tagged map_choose, item-clicks each entry whose toString equals the name. A
     * name not present clicks nothing; duplicates are each clicked.
     */
    private static void pickList(Activity a, String name) {
        ListView list = (ListView) dialog(a, "map_choose", R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i).toString().equals(name)) list.performItemClick(null, i, i);
        idle();
    }

    /**
     * Matches lists by toString. Null means no list has that name, which the tests use to confirm
     * a deletion.
     */
    private static BookInfo list(String name) {
        for (Object o : db().getFavorites(null)) if (o.toString().equals(name)) return (BookInfo) o;
        return null;
    }

    /**
     * Arguments after the name alternate word and translation, stored as language 0 and 1. For
     * example ("Animals", "cat", "বিড়াল") adds one pair, and an odd count throws on the missing
     * last translation. The list is re-read by name so the returned BookInfo comes from the
     * database.
     */
    private static BookInfo newList(String name, String... pairs) {
        db().insertFavorite(new BookInfo(name, "#4caf50", "ic_star_white_36dp"));
        List words = new ArrayList();
        for (int i = 0; i < pairs.length; i += 2) words.add(new WordPair(new Word(pairs[i], 0), new Word(pairs[i + 1], 1)));
        db().insertWordPairs(words, list(name));
        return list(name);
    }

    /**
     * Only the sort and filter types vary; the other SortOption arguments are fixed as empty and
     * false.
     */
    private static List<Word> words(BookInfo f, String text, FilterType sort, FilterType filter) {
        return db().searchWords(f, text, new SortOption("", sort, false, false), new SortOption("", filter, false, false));
    }

    /**
     * Each word becomes its name, its translations and its bookmark if set, then "; ". For
     * example, dog with কুকুর and #f44336 gives "dog কুকুর #f44336; ".
     */
    private static String shown(BookInfo f, String text, FilterType sort, FilterType filter) {
        String out = "";
        for (Word w : words(f, text, sort, filter)) {
            out += w.getName();
            for (Word t : w.getTranslations()) out += " " + t.getName();
            out += w.getBookmark() == null ? "; " : " " + w.getBookmark() + "; ";
        }
        return out;
    }

    private static String shown(BookInfo f) {
        return shown(f, "", NAME_UP, ALL);
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, for a write that lands after the click.
     * If the list is still empty, an empty string is returned.
     */
    private static String all(BookInfo f) throws InterruptedException {
        for (int i = 0; i < 50 && shown(f).isEmpty(); i++) Thread.sleep(100);
        return shown(f);
    }

    /**
     * Opens FavoriteViewActivity directly with the list's id, name, color and image as extras.
     */
    private static ActivityController<FavoriteViewActivity> open(BookInfo f) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteViewActivity.class).putExtra("id", f.getId())
                .putExtra("name", f.getName()).putExtra("color", f.getColor()).putExtra("image", f.getImage());
        return Robolectric.buildActivity(FavoriteViewActivity.class, intent).setup();
    }

    /**
     * The word rows, count, filter and add button live in this fragment's view. Returns null when
     * none is attached.
     */
    private static View wordList(FavoriteViewActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof WordListFragment) return f.getView();
        return null;
    }

    private static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    @Test
    public void lookedUpWordIsSavedWithItsTickedTranslationsTagAndPickedList() throws Exception {
        // Animals gives the picker a second list. The header below shows Animals until My words is
        // picked.
        newList("Animals");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView search = main.findViewById(R.id.searchtext);
        search.setText("house");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Row 0 of AddFavActivity is a header holding tag, list and check_all; one row per
        // translation follows.
        main.findViewById(R.id.fab).performClick();
        AddFavActivity add = next(main, AddFavActivity.class);
        View head = laid(add, R.id.recyclerview).getChildAt(0);
        assertEquals("house /haʊs/ Animals বাড়ি ঘর ", texts(laid(add, R.id.recyclerview)));

        // check_all toggles every translation. The first click leaves none ticked, so done keeps
        // the screen open. The second ticks all, and clicking row 2 unticks ঘর, leaving only
        // বাড়ি.
        head.findViewById(R.id.check_all).performClick();
        menu(add, R.id.menu_done);
        assertFalse(add.isFinishing());
        head.findViewById(R.id.check_all).performClick();
        laid(add, R.id.recyclerview).getChildAt(2).performClick();
        head.findViewById(R.id.button_tag).performClick();
        // The final assertion shows grid index 2 is saved as the bookmark #f44336.
        pick(dialog(add, "color_pick", R.id.gridDialog), 2);
        head.findViewById(R.id.layout_group).performClick();
        pickList(add, "My words");
        menu(add, R.id.menu_done);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // all waits for the save to reach My words. Animals, read right after, must stay empty.
        assertEquals("house বাড়ি #f44336; ", all(list("My words")) + shown(list("Animals")));
    }

    @Test
    public void listsAreCreatedEditedAndDeletedThroughTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lists screen starts with only the default My words list.
        main.findViewById(R.id.mywords).performClick();
        ActivityController<FavoriteActivity> screen = start(main, FavoriteActivity.class);
        FavoriteActivity lists = screen.get();
        assertEquals("My words 0 words ", texts(laid(lists, R.id.list_favorites)));
        menu(lists, R.id.action_backup);
        assertEquals(BackupActivity.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());

        lists.findViewById(R.id.fab).performClick();
        NewFavoriteActivity create = next(lists, NewFavoriteActivity.class);
        // Create with no name is refused: the screen stays and the count is still 1.
        menu(create, R.id.create);
        assertFalse(create.isFinishing());
        assertEquals(1, db().getFavorites(null).size());
        type(create, R.id.favoriteName, "Animals");
        // Color 1 and icon 2 are stored as #4caf50 and ic_star_white_36dp.
        pick(create.findViewById(R.id.gridColors), 1);
        pick(create.findViewById(R.id.gridView), 2);
        menu(create, R.id.create);
        assertTrue(create.isFinishing());
        assertEquals("#4caf50 ic_star_white_36dp", list("Animals").getColor() + " " + list("Animals").getImage());

        // The lists screen reloads on resume, so pause and resume bring in Animals, which is
        // listed first.
        screen.pause().resume();
        RecyclerView shown = laid(lists, R.id.list_favorites);
        assertEquals("Animals 0 words My words 0 words ", texts(shown));
        shown.getChildAt(0).performClick();
        FavoriteViewActivity view = next(lists, FavoriteViewActivity.class);
        menu(view, R.id.action_edit_list);
        NewFavoriteActivity edit = next(view, NewFavoriteActivity.class);
        type(edit, R.id.favoriteName, "Pets");
        pick(edit.findViewById(R.id.gridColors), 2);
        menu(edit, R.id.create);
        assertEquals("#f44336", list("Pets").getColor());
        // The edit screen's result is not passed back automatically, so the test hands it over
        // with result code 102. The title then shows the new name.
        shadowOf(view).receiveResult(edit.getIntent(), 102, new Intent());
        assertEquals("Pets", view.getSupportActionBar().getTitle().toString());

        menu(view, R.id.action_edit_list);
        edit = next(view, NewFavoriteActivity.class);
        // Delete removes the list at once. The same result code then makes the list screen finish,
        // and only My words is left.
        menu(edit, R.id.delete);
        assertNull(list("Pets"));
        shadowOf(view).receiveResult(edit.getIntent(), 102, new Intent());
        assertTrue(view.isFinishing());
        screen.pause().resume();
        assertEquals("My words 0 words ", texts(laid(lists, R.id.list_favorites)));
    }

    @Test
    public void pairsAreAddedSearchedLearnedMovedAndDeletedInAList() {
        BookInfo other = newList("Other");
        BookInfo animals = newList("Animals");
        FavoriteViewActivity view = open(animals).get();
        View words = wordList(view);
        // The fragment's fab opens NewWordActivity with 3 empty pair rows; that screen's own fab
        // adds 3 more.
        words.findViewById(R.id.fab).performClick();
        NewWordActivity add = next(view, NewWordActivity.class);
        assertEquals(3, laid(add, R.id.list_pairs).getChildCount());
        add.findViewById(R.id.fab).performClick();
        RecyclerView pairs = laid(add, R.id.list_pairs);
        assertEquals(6, pairs.getChildCount());
        String[] typed = {"cat", "বিড়াল", "dog", "কুকুর"};
        // i / 2 picks the row and even i the first field: cat/বিড়াল fill row 0 and dog/কুকুর row
        // 1. The four empty rows are not saved, as the count of 2 shows.
        for (int i = 0; i < 4; i++) type(pairs.getChildAt(i / 2), i % 2 == 0 ? R.id.edittext_first : R.id.edittext_second, typed[i]);
        menu(add, R.id.action_save);
        assertTrue(add.isFinishing());
        // RESULT_OK is handed back so the fragment refreshes its count and rows.
        shadowOf(view).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        assertEquals("2 words cat বিড়াল dog কুকুর ", texts(words.findViewById(R.id.countText)) + texts(laid(words, R.id.list)));

        type(view, R.id.edit_search, "do");
        assertEquals("dog কুকুর ", texts(laid(words, R.id.list)));
        // The check box is ticked while the search shows only dog. After that, spinner position 2
        // lists only dog and position 1 only cat.
        laid(words, R.id.list).getChildAt(0).findViewById(R.id.check_box).performClick();
        type(view, R.id.edit_search, "");
        Spinner filter = words.findViewById(R.id.spinnerFilter);
        filter.setSelection(2);
        idle();
        assertEquals("dog কুকুর ", texts(laid(words, R.id.list)));
        filter.setSelection(1);
        idle();
        RecyclerView list = laid(words, R.id.list);
        assertEquals("cat বিড়াল ", texts(list));

        // A long click selects the row. The action is run by calling the adapter with a
        // RoboMenuItem that carries its id.
        list.getChildAt(0).performLongClick();
        ((SelectableWordAdapter) list.getAdapter()).onActionItemClicked(null, new RoboMenuItem(R.id.action_move_group));
        pickList(view, "Other");
        // Cat moves to Other, leaving nothing under this filter, while dog stays in Animals.
        assertEquals("0 words ", texts(words.findViewById(R.id.countText)) + texts(laid(words, R.id.list)));
        assertEquals("dog কুকুর; cat বিড়াল; ", shown(animals) + shown(other));

        Word ant = new Word("ant", 0), bee = new Word("bee", 0);
        ant.setTranscription("/ænt/");
        // A null transcription prints nothing, while ant's /ænt/ follows its translation.
        bee.setTranscription(null);
        db().insertWordPairs(Arrays.asList(new WordPair(ant, new Word("পিঁপড়া", 1)), new WordPair(bee, new Word("মৌমাছি", 1))), animals);
        filter.setSelection(0);
        idle();
        list = laid(words, R.id.list);
        assertEquals("ant পিঁপড়া /ænt/ bee মৌমাছি dog কুকুর ", texts(list));
        list.getChildAt(0).performLongClick();
        ((SelectableWordAdapter) list.getAdapter()).onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        assertEquals("2 words bee মৌমাছি dog কুকুর ", texts(words.findViewById(R.id.countText)) + texts(laid(words, R.id.list)));
    }

    @Test
    public void searchWordsSortsFiltersAndMatchesTranslations() {
        // Other's dove also contains "do"; the "do" case proves search stays inside Animals.
        BookInfo f = newList("Animals", "cat", "বিড়াল", "dog", "কুকুর", "ant", "পিঁপড়া");
        newList("Other", "dove", "ঘুঘু");
        List<Word> w = words(f, "", DATE_UP, ALL);
        // w is cat, dog, ant in date order. Dog gets setErrorCountRecursive, the only LEARNED word
        // below. Ant gets two errors, the only ERRORS word, and cat gets the bookmark, which LABEL
        // puts first.
        db().setErrorCountRecursive(w.get(1), true);
        db().markResultError(w.get(2));
        db().markResultError(w.get(2));
        w.get(0).setBookmark("#f44336");
        db().updateBookmark(w.get(0));

        assertEquals("ant পিঁপড়া; cat বিড়াল #f44336; dog কুকুর; ", shown(f));
        for (String c : new String[]{"NAME_DOWN ALL : dog cat ant", "DATE_UP ALL : cat dog ant", "DATE_DOWN ALL : ant dog cat",
                "LABEL ALL : cat.*", "NAME_UP LEARN : ant cat", "NAME_UP LEARNED : dog", "NAME_UP ERRORS : ant", "NAME_UP ALL do dog",
                "NAME_UP ALL কুকুর dog", "NAME_UP ERRORS পিঁ ant"}) {
            // Each case is "SORT FILTER TEXT EXPECTED", with ":" for an empty text. The joined
            // names must match EXPECTED as a regex, so "cat.*" only requires cat first. Text also
            // matches translations: কুকুর finds dog.
            String[] a = c.split(" ", 4);
            String names = "";
            for (Word word : words(f, a[2].equals(":") ? "" : a[2], FilterType.valueOf(a[0]), FilterType.valueOf(a[1]))) names += " " + word.getName();
            assertTrue(c, names.trim().matches(a[3]));
        }
    }

    @Test
    public void savedWordIsEditedTaggedCopiedAndDeleted() throws Exception {
        BookInfo other = newList("Other");
        BookInfo animals = newList("Animals", "dog", "কুকুর");
        ActivityController<FavoriteViewActivity> screen = open(animals);
        FavoriteViewActivity view = screen.get();
        laid(wordList(view), R.id.list).getChildAt(0).performClick();
        LocalWordDetailActivity detail = next(view, LocalWordDetailActivity.class);
        // The detail list shows the word, a Translation heading, then one row per translation.
        assertEquals("dog Translation কুকুর ", texts(laid(detail, R.id._170)));

        menu(detail, R.id.editing);
        EditWordActivity edit = next(detail, EditWordActivity.class);
        type(laid(edit, R.id.translations_recycler).getChildAt(0), R.id.edittext, "");
        menu(edit, R.id.action_save);
        // Saving with the only translation blank is refused and the screen stays open.
        assertFalse(edit.isFinishing());
        type(laid(edit, R.id.translations_recycler).getChildAt(0), R.id.edittext, "কুকুর");
        type(edit, R.id.word, "dogs");
        // fabAdd adds a second translation row, so the word is saved with two translations.
        edit.findViewById(R.id.fabAdd).performClick();
        type(laid(edit, R.id.translations_recycler).getChildAt(1), R.id.edittext, "কুকুরগুলো");
        menu(edit, R.id.action_save);
        assertTrue(edit.isFinishing());
        assertEquals("dogs কুকুর কুকুরগুলো; ", shown(animals));
        // Handing back RESULT_OK makes the detail screen reload the edited word.
        shadowOf(detail).receiveResult(edit.getIntent(), Activity.RESULT_OK, new Intent());
        assertEquals("dogs Translation কুকুর কুকুরগুলো ", texts(laid(detail, R.id._170)));

        laid(detail, R.id._170).getChildAt(0).findViewById(R.id.button_tag).performClick();
        // The bookmark is saved at once. The list row shows its tag button only after a resume
        // reloads it.
        pick(dialog(detail, "color_pick", R.id.gridDialog), 2);
        assertEquals("dogs কুকুর কুকুরগুলো #f44336; ", shown(animals));
        screen.pause().resume();
        assertEquals(View.VISIBLE, laid(wordList(view), R.id.list).getChildAt(0).findViewById(R.id.button_tag).getVisibility());

        // Copying closes the detail screen. all waits for the copy in Other, and Animals keeps its
        // own word unchanged.
        menu(detail, R.id.copy_to_category);
        pickList(detail, "Other");
        assertTrue(detail.isFinishing());
        assertEquals("dogs কুকুর কুকুরগুলো #f44336; ", all(other));
        assertEquals("dogs কুকুর কুকুরগুলো #f44336; ", shown(animals));

        laid(wordList(view), R.id.list).getChildAt(0).performClick();
        detail = next(view, LocalWordDetailActivity.class);
        laid(detail, R.id._170).getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("dogs কুকুর #f44336; ", shown(animals));
        // Deleting the word empties Animals but leaves the copy in Other.
        menu(detail, R.id.deletion);
        assertTrue(detail.isFinishing());
        assertEquals("", shown(animals));
        assertEquals("dogs কুকুর কুকুরগুলো #f44336; ", all(other));
    }
}
