/*
 * Builds whichever activity the package's launch intent names, types a word into the search field
 * and fires the search action. It runs the queued main-looper work, lays out the result list at a
 * fixed size and joins the visible texts of each row into one printed screen. The test fails when
 * no row was produced.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// Starts the app as its launcher does, looks up a word (-Dword=..., default "house") and prints the screen.
public class StartTest extends AppTest {

    @Test
    public void launcherShowsSearchFieldAndLanguageLookingUpAWord() throws Exception {
        // The intent comes from the package manager's launcher entry, so the test follows the
        // declared launch activity instead of naming a class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dordelin.alldict.com.base");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        AutoCompleteTextView search = activity.findViewById(R.id.searchtext);
        TextView language = activity.findViewById(R.id.selectLang);
        assertEquals("EN", language.getText().toString());

        search.setText(System.getProperty("word", "house"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs the work the search action queued; the list is read only
        // after that.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.listWords);
        // RecyclerView creates child rows only after measure and layout. The 1080-wide, at most
        // 4000-tall bounds limit getChildCount to rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        StringBuilder screen = new StringBuilder(language.getText() + " | " + search.getText() + "\n");
        for (int i = 0; i < list.getChildCount(); i++) {
            appendTexts(list.getChildAt(i), screen);
            screen.append("\n");
        }
        System.out.println(screen);
        assertTrue(screen.toString(), list.getChildCount() > 0);
    }

    private static void appendTexts(View view, StringBuilder out) {
        // Walks the tree depth-first, so texts come out in view order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) appendTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
