/*
 * A process-wide singleton that makes sure the prebuilt dictionary file is copied, opens it, and
 * answers lookups on the woord, vertaling and deel tables. findWords falls back to prefix matches
 * when nothing matches exactly. loadTranslations groups translations under part-of-speech labels
 * resolved from string resources. The first context given to getInstance is kept statically and is
 * used for those resource lookups.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import model.LabelHelper;
import model.Word;
import model.WordGroup;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class WordDatabase2 {


    private static WordDatabase2 instance;

    /**
     * Set only by the first getInstance call; loadTranslations resolves string resources through
     * it.
     */
    private static Context appContext;

    private AssetDatabaseHelper helper;

    public SQLiteDatabase database;

    private WordDatabase2(Context context) {

        this.helper = new AssetDatabaseHelper(context);
        try {
            // A failed copy is fatal and is rethrown as an Error.
            this.helper.copyIfMissing();
        } catch (Exception e) {
            throw new Error("Unable to create database");
        }

        // Failures here are only printed, which can leave database null. findWords,
        // findSuggestions, countWords and wordExists catch the resulting exceptions;
        // loadTranslations and getWords do not.
        try {

            this.helper.openDatabase();
            this.database = helper.getReadableDatabase();
            // Makes LIKE case-sensitive, so prefix matches in findWords and findSuggestions
            // respect letter case.
            this.database.execSQL("PRAGMA case_sensitive_like = 1;");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any context passed after the first call is ignored.
     */
    public static WordDatabase2 getInstance(Context context) {

        if(instance == null) {
            appContext = context;
            instance = new WordDatabase2(context);
        }
        return instance;
    }

    public ArrayList findWords(Word search) {

        String word = search.getName();

        ArrayList tWords = new ArrayList<LabelHelper>();
        try {

            int tTaal;
            String tWoord;
            String tTranscription;

            // The language id is concatenated into the SQL while the name is bound as a parameter.
            Cursor c = database.rawQuery("SELECT id, name, taal, transcription from woord where name = ? AND taal = " + search.getLangId(), new String[]{word});
            // Fallback example: "houses" with no exact row tries "house%" (at most 10 rows), then
            // "hous%".
            if (c.getCount() == 0) {
                // no exact match: look for prefix matches, first without the last character, then without the last two
                c.close();
                c = database.rawQuery("SELECT id, name, taal, transcription from woord where name LIKE ? AND taal = " + search.getLangId() + " LIMIT 10", new String[]{word.substring(0, word.length() - 1) + "%"});
                if (c.getCount() == 0) {
                    c.close();
                    c = database.rawQuery("SELECT id, name, taal, transcription from woord where name LIKE ? AND taal = " + search.getLangId() + " LIMIT 10", new String[]{word.substring(0, word.length() - 2) + "%"});
                    c.moveToFirst();
                }
            }
            c.moveToFirst();


            // If all queries come back empty, the cursor starts after the last row and an empty
            // list is returned.
            while (!c.isAfterLast()) {
                tWoord = c.getString(1);
                tTaal = c.getInt(2);
                tTranscription= c.getString(3);
                tWords.add(new LabelHelper(c.getInt(0), tWoord, tTranscription, tTaal));
                c.moveToNext();
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tWords;

    }

    /**
     * languageId does not enter the query. The method returns the same object with its groups set,
     * or null when no translation rows exist.
     */
    public LabelHelper loadTranslations(LabelHelper word, int languageId) {
        ArrayList<WordGroup> translationGroups = new ArrayList();
        int taal;
        String translatedWord, partOfSpeech;
        // Ordering by the vertaling id makes groups appear in the order their first translation
        // appears.
        Cursor c = database.rawQuery("select w1.name, w1.taal, d.name" +
                " from woord w1" +
                " join vertaling v on w1.id=v.idVertaling" +
                " join deel d on v.deel=d.id" +
                " where v.idWoord =" + word.getId() +
                " ORDER BY v.id;", null);

        c.moveToFirst();

        while (!c.isAfterLast()) {


            translatedWord = c.getString(0);
            taal = c.getInt(1);

            partOfSpeech = c.getString(2);

            // An empty part-of-speech name falls back to the resource key "general".
            if (partOfSpeech.length() == 0)
                partOfSpeech = "general";


            // the part of speech name is a string resource key
            int tId = appContext.getResources().getIdentifier(partOfSpeech, "string", appContext.getPackageName());

            // getIdentifier returns 0 for an unknown key, and getString(0) then throws
            // Resources.NotFoundException.
            partOfSpeech = appContext.getString(tId);

            // Finds the group with the same label; a group is added only when none exists, so each
            // label appears once.
            int index = -1;
            for (int j = 0; j < translationGroups.size(); j++) {
                if (translationGroups.get(j).getName().equals(partOfSpeech))
                    index = j;
            }

            if (index == -1) {

                WordGroup adapterGroup = new WordGroup();
                adapterGroup.setName(partOfSpeech);
                translationGroups.add(adapterGroup);
                index = translationGroups.size() - 1;

            }


            LabelHelper lh = new LabelHelper(translatedWord, taal);
            translationGroups.get(index).getWords().add(lh);
            c.moveToNext();
        }
        c.close();
        if (translationGroups.size() != 0 ){
            word.setTranslationGroups(translationGroups);
        }else {
            // A null result tells the caller that there were no translations.
            word = null;
        }
        return word;

    }

    List getWords(int languageId, int limit) {
        List words = new ArrayList();
        // Returns at most limit words of one language, built without translations.
        Cursor wordCursor = database.rawQuery("select id, name from woord WHERE taal = " + languageId + " GROUP BY id LIMIT " + limit, null);
        wordCursor.moveToFirst();
        Log.i("cursor", wordCursor.getCount() + "cursor");
        while (!wordCursor.isAfterLast()) {

            Word word = new Word(wordCursor.getInt(0), wordCursor.getString(1), languageId, null);
            words.add(word);

            wordCursor.moveToNext();
        }
        wordCursor.close();
        return words;
    }

    public List findSuggestions(Word search) {
        String word = search.getName();
        List suggestions = new ArrayList();
        try {


            // Prefix search through the helper's own readable handle. For example, "hou" becomes
            // "hou%" and returns up to 100 distinct names.
            Cursor c2 = helper.getReadableDatabase().rawQuery("SELECT DISTINCT(name) from woord where name LIKE ? AND taal=" + search.getLangId() + " LIMIT 100", new String[]{word + "%"});

            c2.moveToFirst();
            while (!c2.isAfterLast()) {
                suggestions.add(c2.getString(0));
                c2.moveToNext();
            }

            c2.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return suggestions;

    }

    public int countWords() {
        // Stays 0 when the query fails or returns no row.
        int woordAantal = 0;
        try {
            Cursor cursor = database.rawQuery("SELECT COUNT(1) FROM woord", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    woordAantal = cursor.getInt(0);
                }
                cursor.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return woordAantal;
    }

    public boolean wordExists(String word, int languageId) {

        try {
            Cursor c = database.rawQuery("SELECT id, name, taal from woord where name = ? AND taal = " + languageId, new String[]{word});

            // Fallback checks the exact name minus its last character, e.g. "cats" then "cat".
            if (c.getCount() == 0) {
                c.close();
                c = database.rawQuery("SELECT id, name, taal from woord where name = ? AND taal = " + languageId + " LIMIT 10", new String[]{word.substring(0, word.length() - 1)});
            }

            int count = c.getCount();
            c.close();
            // True if either query found at least one row.
            return count != 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }
}
