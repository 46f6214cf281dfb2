/*
 * Covers TranslatorActivity and TextSplitter. The activity test clicks buttons while a
 * LocalService is open, polling with LocalService.await until the background translation fills the
 * output. It checks translate, swap, clear and paste, an empty result once the service is closed,
 * and a toast when no speech recognizer exists. The splitter test fixes where long text is cut.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dordelin.alldict.com.base.ui.activity.TranslatorActivity;
import service.TextSplitter;
import util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

// Online translation of typed, pasted text both ways; how long text is cut into pieces.
public class TranslatorTest extends AppTest {

    @Test
    public void typedTextIsTranslatedSwappedClearedPastedAndLeftEmptyWithoutServiceOrRecognizer() throws Exception {
        TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.edittext_source);
        TextView output = activity.findViewById(R.id.textview_target);
        TextView source = activity.findViewById(R.id.title_source);
        View progress = activity.findViewById(R.id.progress);
        // Translations are only expected inside this block; after close, the later search must
        // come back empty.
        try (LocalService service = new LocalService()) {
            input.setText("the big house");
            activity.findViewById(R.id.button_search).performClick();
            LocalService.await(() -> output.length() > 0);
            assertEquals("সেই বড় বাড়ি", output.getText().toString());

            // Swap exchanges the two language titles and translates again in the other direction,
            // turning the Bengali output back into the English text.
            activity.findViewById(R.id.button_swap).performClick();
            assertEquals(AppUtil.getLanguageName(activity, 1), source.getText().toString());
            assertEquals(AppUtil.getLanguageName(activity, 0), ((TextView) activity.findViewById(R.id.title_target)).getText().toString());
            LocalService.await(() -> output.length() > 0);
            assertEquals("the big house", output.getText().toString());

            // With text present, clear empties both fields. A second clear on an empty input
            // instead pastes the clipboard text and translates it.
            activity.findViewById(R.id.button_clear).performClick();
            assertEquals("", input.getText().toString() + output.getText());
            activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "বড় বাড়ি"));
            activity.findViewById(R.id.button_clear).performClick();
            assertEquals("বড় বাড়ি", input.getText().toString());
            LocalService.await(() -> output.length() > 0);
            assertEquals("Big house", output.getText().toString());
        }
        activity.findViewById(R.id.button_search).performClick();
        // The progress view turning INVISIBLE marks the request as finished; only then is the
        // empty output checked.
        LocalService.await(() -> progress.getVisibility() == View.INVISIBLE);
        assertEquals("", output.getText().toString());

        // checkActivities(true) makes starting an activity nobody handles throw. The mic button
        // therefore finds no speech recognizer and shows the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button_mic).performClick();
        assertEquals(activity.getString(R.string.error_no_speech_recognition), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textIsCutAtSentenceEndThenSpaceThenAnywhereUnderTheLength() {
        // Limit 7 on "A. B. Cde": the cut goes at the last sentence end that fits, after "B." (5
        // chars). The space then starts the next piece.
        assertEquals(Arrays.asList("A. B.", " Cde"), TextSplitter.split("A. B. Cde", 7));
        assertEquals(Arrays.asList("Ja?", " Nee!", " Ok.\n", "No"), TextSplitter.split("Ja? Nee! Ok.\nNo", 5));
        // With no sentence end, the cut goes after a space that stays with the earlier piece. "aaa
        // bbb " is 8 > 6, so "aaa " comes first, then "bbb ", then "ccc".
        assertEquals(Arrays.asList("aaa ", "bbb ", "ccc"), TextSplitter.split("aaa bbb ccc", 6));
        // With neither, the text is cut hard at the limit: 3 gives abc, def and gh.
        assertEquals(Arrays.asList("abc", "def", "gh"), TextSplitter.split("abcdefgh", 3));
    }
}
