package app.loader;

import android.content.Context;

import app.data.WordDatabase;
import app.data.WordReader;

// Moves the words of the old database (woordenboek_db) into the word lists, once.
public class Loader {

    public Loader(Context context) {
        if (context.getDatabasePath("woordenboek_db").exists()) {
            WordDatabase.getInstance(context).insertWordsToFavorite(new WordReader(context).loadWords());
            context.deleteDatabase("woordenboek_db");
        }
    }
}
