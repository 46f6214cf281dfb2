/*
 * Reads every woordenboek row through DictionaryHelper and turns each into a lowercased primary
 * Word. The translation text of each row is split on ", " into translation Words whose language
 * comes from AppUtil.getOppositeLangId.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.Word;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class WordReader {

    private SQLiteDatabase database;
    private Context context;

    public WordReader(Context context) {
        DictionaryHelper databaseHelper = new DictionaryHelper(context);
        this.database = databaseHelper.getWritableDatabase();
        this.context = context;
    }

    public List loadWords() {
        List words = new ArrayList();
        Cursor c = database.rawQuery("SELECT word, translation, taalId from woordenboek", null);
        String key;
        int taalId;
        c.moveToFirst();
        Word entry;
        while (!c.isAfterLast()) {
            key = c.getString(0);
            String value = c.getString(1);
            taalId = c.getInt(2);
            // Skips rows whose word or translation text is empty.
            if (key.length() > 0 && value.length() > 0) {

                entry = new Word(key.toLowerCase(), taalId);
                entry.setPrimary(true);

                // For example, "cat, kitty" gives two translations. A value made only of
                // separators splits to an empty array, and that row is skipped.
                String[] translations = value.split(", ");
                if(translations.length>0) {

                    ArrayList translationList = new ArrayList();

                    for (String word : translations) {
                        translationList.add(new Word(word.toLowerCase(), AppUtil.getOppositeLangId(taalId)));
                    }
                    entry.setTranslations(translationList);


                    words.add(entry);
                }
            }
            c.moveToNext();
        }
        c.close();

        return words;
    }

}
