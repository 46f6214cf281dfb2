/*
 * Typed getters and setters over the private "settings" shared preferences, as a singleton over
 * the application context. Each setter writes with apply, so the value is written in the
 * background and is read back at once through the same SharedPreferences. Getters give defaults
 * when the key is missing, such as language 0, main language 1 and text size 16.
 */
package util;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static Preferences instance;
    private final Context context;
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        // The application context is kept, so it outlives the screen that first asked.
        if (instance == null) instance = new Preferences(context.getApplicationContext());
        return instance;
    }

    // Base address of the web services (translation, speech, e-mail backup).
    public static String getServiceUrl() {
        // Static, and null until getInstance has run once. A stored "service_url" value overrides
        // the address from the string resource.
        return instance == null ? null : instance.prefs.getString("service_url", instance.context.getString(R.string.service_url));
    }

    private int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getLanguage() {
        return getInt("language", 0);
    }

    public void setLanguage(int langId) {
        putInt("language", langId);
    }

    public int getMainLangId() {
        return getInt("main_lang", 1);
    }

    // Which language a screen shows first (-1: both).
    public int getLangId(String key) {
        // Keys get a "side_" prefix, so key "list" is stored as "side_list".
        return getInt("side_" + key, -1);
    }

    public void setLangId(int langId, String key) {
        putInt("side_" + key, langId);
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public void setEmail(String email) {
        prefs.edit().putString("email", email).apply();
    }

    public int getTextSize() {
        return getInt("text_size", 16);
    }

    public int getResultTextSize() {
        return getInt("result_text_size", 18);
    }

    public int getTranslationTextSize() {
        return getInt("translation_text_size", 14);
    }

    public int getWordTextSize() {
        return getInt("word_text_size", 26);
    }

    public void setTextSize(String key, int size) {
        // The key is stored as given, so it must be one the getters read, such as "text_size" or
        // "word_text_size".
        putInt(key, size);
    }

    public long getDelay() {
        // Stored as an int and widened to long; 2000 when unset.
        return getInt("delay", 2000);
    }

    public void setDelay(int delay) {
        putInt("delay", delay);
    }

    public boolean isAutoKeyboardEnabled() {
        return getBoolean("auto_keyboard", false);
    }

    public boolean isPasteButtonEnabled() {
        return getBoolean("paste_button", false);
    }

    // Sound of the exercises.
    public boolean isSoundEnabled() {
        return getBoolean("sound", true);
    }

    public void setSoundEnabled(boolean enabled) {
        setBoolean("sound", enabled);
    }

    public void setDatabaseVersion(int version) {
        // Stored under "database_version"; this class has no getter for it.
        putInt("database_version", version);
    }

    public int getSortIndex() {
        return getInt("sort_index", 0);
    }

    public void setSortIndex(int index) {
        putInt("sort_index", index);
    }

    public int getFilterIndex() {
        return getInt("filter_index", 0);
    }

    public void setFilterIndex(int index) {
        putInt("filter_index", index);
    }

    public void setThemeColor(String color) {
        prefs.edit().putString("theme_color", color).apply();
    }
}
