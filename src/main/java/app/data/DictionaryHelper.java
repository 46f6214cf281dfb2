/*
 * Defines the SQLite schema: a woordenboek table of word and translation pairs per taalId, and a
 * history table indexed by name and taalId.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DictionaryHelper extends SQLiteOpenHelper {

    public DictionaryHelper(Context context) {
        super(context, "woordenboek_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint makes a repeat of the same word, translation and taalId fail
        // rather than add a second row.
        db.execSQL("CREATE TABLE woordenboek (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, translation TEXT, taalId text, geleerd INTEGER DEFAULT 0, stap INTEGER DEFAULT 0, UNIQUE(word, translation, taalId));");
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count INTEGER, taalId INTEGER);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IXH_001 ON history(id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IXH_002 ON history(name, taalId);");
    }

    /**
     * Empty, so raising the version number leaves the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
