/*
 * Static helpers for the two languages (ids 0 and 1), theme colours, the soft keyboard, toasts,
 * web search and the clipboard, plus a singleton holding the application context for the instance
 * methods. The language the main screen searches in is not kept here: getLanguage and
 * switchLanguage read and flip the value stored in Preferences, so every caller shares that one
 * stored setting.
 */
package util;

import dordelin.alldict.com.base.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class AppUtil {

    /**
     * Indexed by langId: 0 gives "en" and 1 gives "bn"; any other id throws
     * ArrayIndexOutOfBoundsException in getLanguageCode.
     */
    private static final String[] LANGUAGE_CODES = {"en", "bn"};

    private static AppUtil instance;
    private Context context;

    private AppUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first call builds the instance, and it keeps the application context, so the
     * context of whichever caller comes first does not matter and no activity is held.
     */
    public static AppUtil getInstance(Context context) {
        if (instance == null) instance = new AppUtil(context.getApplicationContext());
        return instance;
    }

    public static String getDictionaryName() {
        return "en_bn";
    }

    /**
     * Doubles each single quote so the text can sit inside a quoted SQL literal, e.g. it's becomes
     * it''s.
     */
    public static String escapeSql(String text) {
        return text.replace("'", "''");
    }

    public static String getLanguageCode(int langId) {
        return LANGUAGE_CODES[langId];
    }

    /**
     * Any id other than 0, not just 1, maps to 0.
     */
    public static int getOppositeLangId(int langId) {
        return langId == 0 ? 1 : 0;
    }

    public static String getLanguageName(Context context, int langId) {
        return context.getString(langId == 0 ? R.string.lang1 : R.string.lang2);
    }

    public static int getCategoryColor(int langId) {
        return Color.parseColor(langId == 0 ? "#0a84bc" : "#4caf50");
    }

    // Speech audio comes from the speech service, which speaks both languages.
    public static boolean isAudioAvailable(int langId) {
        return langId == 0 || langId == 1;
    }

    public static boolean isAudioAvailableForAll() {
        return isAudioAvailable(0) && isAudioAvailable(1);
    }

    public static boolean isSet(Object value) {
        return value != null;
    }

    public static boolean isStoreEnabled() {
        return true;
    }

    public static boolean showAds() {
        return true;
    }

    /**
     * Returns the raw data of the resolved theme attribute, which is a colour only when the
     * attribute resolves to one.
     */
    public static int getColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first so the input method has a focused view to show the keyboard
        // for.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    // The language the main screen searches in.
    public int getLanguage() {
        return Preferences.getInstance(context).getLanguage();
    }

    public void switchLanguage() {
        Preferences.getInstance(context).setLanguage(getOppositeLangId(getLanguage()));
    }

    public float dpToPx(float dp) {
        // For example, 16 dp on a screen of density 2 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void openWeb(String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(text)));
        // The stored context is the application context, and starting an activity from outside an
        // activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard, an empty clip or a first item without text all give an empty string
        // instead of null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
        return clip.getItemAt(0).getText().toString();
    }
}
