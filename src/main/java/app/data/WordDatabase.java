/*
 * Stores a vocabulary learner's data in one writable SQLite database: folders of words (the
 * favorite table), words linked to their translations, one result row per exercise type per word,
 * lessons per folder, and a lookup history. A single shared instance is handed out by getInstance,
 * and each call to it may start a background thread that downloads audio for words whose audio
 * column is NULL. That thread shares the syncing flag with close(), which waits for it before
 * closing the database. Exercise pickers read the result and word tables and fall back from error
 * words, to least-practised unlearned words, to random words. Multiple-choice lists are built from
 * random words of one folder, topped up from WordDatabase2.
 */
package app.data;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.PlayerActivity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import service.AudioDownloader;

import item.ColorItem;

import model.BookInfo;
import model.Exercise;
import model.HistoryEntry;
import model.LabelHelper;
import model.SortOption;
import model.SortOption.FilterType;
import model.Word;
import model.WordPair;

import util.AppUtil;
import util.ExerciseGate;
import util.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordDatabase {

    /**
     * Shared instance created by the first getInstance call; reset() replaces it with a fresh one
     * built from the current context.
     */
    private static WordDatabase instance;


    /**
     * Opened once in the constructor and used by every query, by the background audio thread and
     * by the insert threads.
     */
    private SQLiteDatabase database;
    /**
     * True while a background audio load is running, and left true after close() so that
     * getInstance starts no new load. It is volatile because the download thread clears it while
     * other threads read it.
     */
    private volatile boolean syncing = false;
    /**
     * Replaced on every getInstance call, so dialogs, preferences and strings use whichever
     * context asked last.
     */
    private Context context;

    private WordDatabase(Context context) {
        this.database = new UserDataHelper(context).getWritableDatabase();
        this.context = context;
        // The flag starts false, so the getInstance call that created the instance goes on to
        // start the first audio load.
        this.syncing = false;
    }

    private void deleteResultsByWordId(int idWord) {
        database.execSQL("DELETE FROM result where idWord =" + idWord);
    }

    private void deleteWordsByFavoriteId(int idFavorite) {
        database.execSQL("DELETE FROM word where favId =" + idFavorite);
    }

    private void deleteTranslationsByFavoriteId(int favId) {
        // Must run before deleteWordsByFavoriteId in deleteFavorite, because the subquery finds
        // the link rows through word ids that still have this favId.
        database.execSQL("DELETE FROM word_translation where idWord IN(SELECT id from word where favId =" + favId + ")");
    }

    /**
     * Deletes the words that are translations of idWord first, then the link rows themselves. The
     * order matters: the first statement's subquery reads word_translation, so deleting the links
     * first would leave the translation words behind.
     */
    private void deleteWordAndTranslations(int idWord) {
        database.execSQL("DELETE FROM word where id" +
                " IN( SELECT idTranslation from word_translation where idWord =" + idWord + " )");
        database.execSQL("DELETE FROM word_translation where idWord =" + idWord);
    }

    /**
     * Reverse lookup used when a word has no translations of its own: returns every word that
     * lists this word as one of its translations, such as the primary word of a pair when given
     * its translation.
     */
    private List findWordsByTranslation(Word word) {
        List words = new ArrayList();

        Cursor c = database.rawQuery("SELECT id, name, langId, bookmark FROM word" +
                " WHERE id IN (SELECT idWord FROM word_translation WHERE idTranslation =" + word.getId() + " )", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Word w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3));
            words.add(w);
            c.moveToNext();
        }
        c.close();
        return words;
    }

    /**
     * Matches on the exact name and the language; if several rows match, the loop keeps the last
     * one read, and null means the word was never looked up.
     */
    private HistoryEntry findHistory(Word word) {
        HistoryEntry historyEntry = null;

        Cursor c = database.rawQuery("SELECT id, name, langId, count from history" +
                " where name = '" + AppUtil.escapeSql(word.getName()) + "' AND langId =" + word.getLangId(), null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            historyEntry = new HistoryEntry(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3));
            c.moveToNext();
        }
        c.close();
        return historyEntry;
    }

    /**
     * The stored context is swapped for the caller's on every call. An audio download is started
     * unless one is already running, so callers may trigger network work just by asking for the
     * instance.
     */
    public static WordDatabase getInstance(Context context) {
        if (instance == null) instance = new WordDatabase(context);
        else instance.context = context;
        if (!instance.syncing) instance.loadAudioInBackground();
        return instance;
    }

    /**
     * Returns the id of a primary word in the given folder whose stored name equals the lowercased
     * name, or -1 when there is none. insertPairAsync uses this to attach a new translation to an
     * existing word instead of inserting a duplicate.
     */
    private int findPrimaryWordId(Word word, int favId) {
        Cursor c = database.rawQuery("SELECT id FROM word WHERE favId =" + favId
                + " AND isPrimary = 1 AND name ='" + AppUtil.escapeSql(word.getName().toLowerCase()) + "' LIMIT 1", null);
        int id = -1;
        c.moveToFirst();
        while (!c.isAfterLast()) {
            id = c.getInt(0);
            c.moveToNext();
        }
        c.close();
        return id;
    }

    /**
     * Chooses which words still need audio: every word when audio exists for all languages,
     * otherwise only langId 0 words if language 0 has audio, else only langId 1 words. When no
     * language has audio, the request stays empty, no query runs and an empty list comes back.
     */
    private List getWordsWithoutAudio() {
        List words = new ArrayList();
        String request = "";
        if (AppUtil.isAudioAvailableForAll())
            request = "SELECT id, name, langId," +
                    " bookmark from word where audio IS NULL";
        else {
            if (AppUtil.isAudioAvailable(0))
                request = "SELECT id, name, langId," +
                        " bookmark from word where langId = 0 AND audio IS NULL";
            else if (AppUtil.isAudioAvailable(1))
                request = "SELECT id, name, langId," +
                        " bookmark from word where langId = 1 AND audio IS NULL";
        }

        if (request.length() > 0) {
            Cursor c = database.rawQuery(request, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Word w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3));
                words.add(w);
                c.moveToNext();
            }
            c.close();
        }

        return words;
    }

    /**
     * Decides whether a stored lesson type can be offered. WORD_WRITE, WORD_CHOOSE_TRANS and
     * WORD_WRITE_TRANS are always allowed. LISTEN_WRITE_TRANS and LISTEN_CHOOSE_TRANS need audio
     * in either language. LISTEN, LISTEN_WRITE, LISTEN_REPEAT and LISTEN_CHOOSE need audio in the
     * language opposite the user's main language. Any other type is hidden.
     */
    private boolean isLessonAvailable(Exercise.ExerciseType type) {
        return (type == Exercise.ExerciseType.LISTEN_WRITE_TRANS && (
                AppUtil.isAudioAvailable(0) || AppUtil.isAudioAvailable(1))) ||
                (type == Exercise.ExerciseType.LISTEN_WRITE && (AppUtil.isAudioAvailable(AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId())))) ||
                (type == Exercise.ExerciseType.WORD_WRITE) ||
                (type == Exercise.ExerciseType.LISTEN_REPEAT && AppUtil.isAudioAvailable(AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId()))) ||
                (type == Exercise.ExerciseType.LISTEN_CHOOSE && AppUtil.isAudioAvailable(AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId()))) ||
                (type == Exercise.ExerciseType.LISTEN_CHOOSE_TRANS && (
                        AppUtil.isAudioAvailable(0) || AppUtil.isAudioAvailable(1)))
                || type == Exercise.ExerciseType.WORD_CHOOSE_TRANS
                || type == Exercise.ExerciseType.WORD_WRITE_TRANS
                || (type == Exercise.ExerciseType.LISTEN && AppUtil.isAudioAvailable(AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId())));
    }

    /**
     * Synchronized and guarded by syncing, so overlapping callers start at most one download
     * thread. The flag is set before the query so a second caller skips at once. With nothing to
     * download it is cleared immediately.
     */
    private synchronized void loadAudioInBackground() {
        if (!syncing) {
            syncing = true;
            // The list is read on the calling thread, so words inserted after this point wait for
            // the next call.
            final List words = getWordsWithoutAudio();
            if (words.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        syncing = true;

                        for (Object o : words) {
                            try {
                                Word w = (Word) o;
                                byte[] audio = AudioDownloader.download(AppUtil.getLanguageCode(w.getLangId()), w.getName());
                                // A null download leaves the audio column NULL, so the word is
                                // selected again by the next background load.
                                if (audio != null) {
                                    w.setAudio(audio);
                                    updateAudio(w);
                                }
                            } catch (Exception e) {
                                // Any failure ends the whole pass for the remaining words and
                                // clears the flag, so a later getInstance or insert call can retry
                                // from the start.
                                syncing = false;
                                e.printStackTrace();
                                return;
                            }
                        }
                        syncing = false;
                    }
                }.start();
            } else {
                syncing = false;
            }
        }
    }

    /**
     * A correct answer raises errorCount by one. A wrong answer lowers it by one and skips -2. For
     * example, 0 wrong gives -1, and -1 wrong gives -2, which becomes -3. That puts two wrong
     * answers in a row below the -1 threshold of the ERRORS filter in searchWords.
     */
    private void updateErrorCount(Word w, boolean correct) {
        if (correct) {
            w.setErrorCount(w.getErrorCount() + 1);
        } else {
            int errorCount = w.getErrorCount() - 1;
            if (errorCount == -2) errorCount = -3;
            w.setErrorCount(errorCount);
        }
        // Reaching exactly 6 through a correct answer marks the word and its loaded translations
        // as learned through setErrorCountRecursive, which also writes the value. Every other case
        // writes only this word's count.
        if (w.getErrorCount() == 6 && correct) {
            setErrorCountRecursive(w, true);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("errorCount", w.getErrorCount());
            database.update("word", cv, "id =" + w.getId(), null);
        }
    }

    private void insertLesson(Exercise exercise) {
        ContentValues cv = new ContentValues();
        cv.put("type", exercise.getType().toString());
        cv.put("isLearn", exercise.isLearn() ? 1 : 0);
        cv.put("favoriteId", exercise.getFavoriteId());
        database.insert("lesson", null, cv);
    }

    private void insertWordTranslation(int idWord, int idTranslation) {
        ContentValues cv = new ContentValues();
        cv.put("idWord", idWord);
        cv.put("idTranslation", idTranslation);
        database.insert("word_translation", null, cv);
    }

    /**
     * Creates one result row for every ExerciseType value, so each word has a row for each
     * exercise. The find*Word queries join on that row by r.type, and a word without it is never
     * picked for that exercise.
     */
    private void insertResults(int idWord, int favoriteId) {
        for (Exercise.ExerciseType type : Exercise.ExerciseType.values()) {
            ContentValues cv = new ContentValues();
            cv.put("idWord", idWord);
            cv.put("idFavorite", favoriteId);
            cv.put("type", type.toString());
            database.insert("result", null, cv);
            Log.i("MyLog", cv.toString());
        }
    }

    private void updateHistoryCount(HistoryEntry entry) {
        ContentValues h = new ContentValues();
        h.put("count", entry.getCount() + 1);
        h.put("date", System.currentTimeMillis());
        database.update("history", h, "id =" + entry.getId(), null);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert narrowed to int; insert returns -1 when
     * the row could not be written, and callers pass that id on unchecked.
     */
    private int insertWord(Word w, int favId) {
        ContentValues cv = new ContentValues();
        cv.put("name", w.getName());
        cv.put("langId", w.getLangId());
        cv.put("isPrimary", w.isPrimary());
        cv.put("favId", favId);
        cv.put("transcription", w.getTranscription());
        cv.put("bookmark", w.getBookmark());
        return (int) database.insert("word", null, cv);
    }

    /**
     * Writes the downloaded bytes for one word; called from the background audio thread.
     */
    private void updateAudio(Word w) {
        ContentValues cv = new ContentValues();
        cv.put("audio", w.getAudio());
        database.update("word", cv, "id =" + w.getId(), null);
    }

    private void deleteLessonsByFavorite(int id) {
        database.execSQL("DELETE FROM lesson where favoriteId =" + id);
    }

    private void deleteResultsByFavorite(int id) {
        database.execSQL("DELETE FROM result where idFavorite =" + id);
    }

    /**
     * Removes the word row, then the words that are its translations together with the link rows,
     * then the result rows keyed by this word's id.
     */
    public void deleteWord(Word word) {
        database.delete("word", "id = " + word.getId(), null);
        deleteWordAndTranslations(word.getId());
        deleteResultsByWordId(word.getId());
    }

    public void deleteWords(List words) {
        for (Object o : words) {
            Word w = (Word) o;
            deleteWord(w);
        }
    }

    /**
     * A null option, or a type other than the four handled here, gives the folders in whatever
     * order SQLite returns them. Each folder also gets its primary-word count, which costs one
     * extra query per folder.
     */
    public List getFavorites(SortOption filterOption) {
        String sort = "";
        if (filterOption != null) {
            if (filterOption.getType() == FilterType.NAME_DOWN) {
                sort += "ORDER BY name DESC";
            } else if (filterOption.getType() == FilterType.NAME_UP) {
                sort += "ORDER BY name asc ";
            } else if (filterOption.getType() == FilterType.DATE_DOWN) {
                sort += "ORDER BY id DESC";
            } else if (filterOption.getType() == FilterType.DATE_UP) {
                sort += "ORDER BY id asc";
            }
        }

        List books = new ArrayList();
        Cursor c = database.rawQuery("SELECT id, name, color, image FROM favorite " + sort, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            BookInfo favorite = new BookInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
            favorite.setWordCount(countPrimaryWords(favorite.getId()));
            books.add(favorite);
            c.moveToNext();
        }
        c.close();
        return books;
    }

    /**
     * The option must not be null, since its type is read unconditionally. The text is matched as
     * a substring, so an empty string matches every name. A type with no case here leaves the rows
     * unsorted.
     */
    public List searchHistory(SortOption filterOption, String text) {
        String sort = "";
        if (filterOption.getType() == FilterType.NAME_DOWN) {
            sort += "ORDER BY name DESC";
        } else if (filterOption.getType() == FilterType.NAME_UP) {
            sort += "ORDER BY name asc ";
        } else if (filterOption.getType() == FilterType.DATE_DOWN) {
            sort += "ORDER BY date DESC";
        } else if (filterOption.getType() == FilterType.DATE_UP) {
            sort += "ORDER BY date asc";
        } else if (filterOption.getType() == FilterType.POPULARITY_DOWN) {
            sort += "ORDER BY count DESC";
        }
        List list = new ArrayList();
        Cursor c = database.rawQuery("SELECT id, name, langId, count from history " +
                "WHERE name LIKE '%" + AppUtil.escapeSql(text) + "%' " + sort, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            HistoryEntry temp = new HistoryEntry(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3));
            list.add(temp);
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Lessons whose type fails isLessonAvailable are dropped, so the returned list can be shorter
     * than the stored rows. A stored type string that is not an ExerciseType constant makes
     * valueOf throw IllegalArgumentException.
     */
    public List getLessons(BookInfo favorite) {
        List exercises = new ArrayList();

        Cursor c = database.rawQuery("SELECT id, type, isLearn, favoriteId" +
                " FROM lesson WHERE favoriteId" +
                " =" + favorite.getId(), null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Exercise.ExerciseType type = Exercise.ExerciseType.valueOf(c.getString(1));
            if (isLessonAvailable(type)) {
                boolean isLearn = true;
                // Any stored value other than 0 counts as learned.
                if (c.getInt(2) == 0) isLearn = false;
                Exercise exercise = new Exercise(c.getInt(0), type, isLearn, c.getInt(3));
                exercises.add(exercise);
            }
            c.moveToNext();
        }
        c.close();
        return exercises;
    }

    /**
     * Looks forward first, at the words listed as this word's translations. When there are none,
     * it falls back to findWordsByTranslation, so asking about a translation word returns the
     * word(s) it translates.
     */
    public List getTranslations(Word word) {
        List words = new ArrayList();

        Cursor c = database.rawQuery("SELECT id, name, langId, bookmark FROM word" +
                " WHERE id IN (SELECT idTranslation FROM word_translation " +
                "WHERE idWord =" + word.getId() + " )", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            words.add(new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            c.moveToNext();
        }
        c.close();

        if (words.size() == 0) {
            return findWordsByTranslation(word);
        }
        return words;
    }

    /**
     * The language filter comes from the preference stored under the PlayerActivity class name; -1
     * means no language restriction. Only words that already have audio are returned, and
     * filterOption must not be null.
     */
    public List getWordsByFavorite(BookInfo favorite, SortOption filterOption) {
        int langFromLesson = Preferences.getInstance(context)
                .getLangId(PlayerActivity.class.getName());
        String filter = "";
        if (langFromLesson != -1)
            filter += " AND langId = " + langFromLesson;
        if (filterOption.getType() == FilterType.NAME_DOWN) {
            filter += " ORDER BY name DESC";
        } else if (filterOption.getType() == FilterType.NAME_UP) {
            filter += " ORDER BY name asc ";
        } else if (filterOption.getType() == FilterType.DATE_DOWN) {
            filter += " ORDER BY id DESC";
        } else if (filterOption.getType() == FilterType.DATE_UP) {
            filter += " ORDER BY id asc";
        } else if (filterOption.getType() == FilterType.RANDOM) {
            filter += " ORDER BY RANDOM()";
        }

        List words = new ArrayList();
        String request = "SELECT id, name, langId, errorCount, transcription, bookmark FROM word " +
                "WHERE favId =" + favorite.getId() + " " + "AND audio IS NOT NULL " + filter;
        Cursor c = database.rawQuery(request, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Word w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(5));
            w.setErrorCount(c.getInt(3));
            w.setTranscription(c.getString(4));
            words.add(w);
            c.moveToNext();
        }
        c.close();
        return words;
    }

    /**
     * Returns primary words of the folder whose own name or any translation's name contains the
     * text, each with its translations attached. LEARN keeps errorCount below 6, LEARNED keeps 6
     * and above, and ERRORS keeps values below -1. Because of the inner joins, words without any
     * translation never appear.
     */
    public List searchWords(BookInfo favorite, String text, SortOption sort, SortOption filter) {
        List englishWords = new ArrayList();
        String filterString = "";
        if (filter.getType() == FilterType.LEARN) {
            filterString += "AND w.errorCount < 6 ";
        } else if (filter.getType() == FilterType.LEARNED) {
            filterString += "AND w.errorCount >= 6 ";
        } else if (filter.getType() == FilterType.ERRORS) {
            filterString += "AND w.errorCount < -1 ";
        }
        if (sort.getType() == FilterType.NAME_DOWN) {
            filterString += "ORDER BY w.name DESC";
        } else if (sort.getType() == FilterType.NAME_UP) {
            filterString += "ORDER BY w.name asc ";
        } else if (sort.getType() == FilterType.DATE_DOWN) {
            filterString += "ORDER BY w.id DESC";
        } else if (sort.getType() == FilterType.DATE_UP) {
            filterString += "ORDER BY w.id asc";
        } else if (sort.getType() == FilterType.LABEL) {
            filterString += "ORDER BY w.bookmark DESC";
        }
        Cursor c = database.rawQuery("SELECT w.id, w.name, w.langId, w.errorCount, " +
                "w.transcription, w.bookmark, t.id, t.name, t.langId, t.errorCount " +
                "FROM word w join word_translation wt on w.id = wt.idWord join word t on t.id = wt.idTranslation " +
                "WHERE w.favId =" + favorite.getId() + " " +
                "AND w.isPrimary = 1 AND (w.name LIKE '%" + AppUtil.escapeSql(text) + "%'" +
                " OR t.name LIKE '%" + AppUtil.escapeSql(text) + "%') " + filterString, null);

        c.moveToFirst();
        Word w = null;
        List tr = new ArrayList();
        int id = -1;
        // Rows arrive one per word–translation pair and are folded into one Word per w.id. A
        // change of id closes the previous word. For example, rows (1,a), (1,b), (2,c) give word 1
        // with [a, b] and word 2 with [c]. Grouping relies on the rows of one word arriving
        // consecutively.
        while (!c.isAfterLast()) {
            int currentId = c.getInt(0);
            if (id != currentId) {
                if (w != null) {
                    w.setTranslations(tr);
                    englishWords.add(w);
                }

                w = new Word(c.getInt(0), c.getString(1),
                        c.getInt(2), c.getString(5));
                w.setErrorCount(c.getInt(3));
                w.setTranscription(c.getString(4));
                tr = new ArrayList();
                id = currentId;
            }

            Word temp = new Word(c.getInt(6), c.getString(7),
                    c.getInt(8), null);
            temp.setErrorCount(c.getInt(9));
            tr.add(temp);
            c.moveToNext();
        }
        // The last group is never closed inside the loop, so it is added here.
        if (w != null) {
            w.setTranslations(tr);
            englishWords.add(w);
        }
        c.close();
        return englishWords;
    }

    /**
     * Searches all folders at once, without sort or filter options. The LIMIT counts joined rows
     * rather than words, so a word with three matching translation rows uses three of the 30. Each
     * result carries the folder it belongs to, built from the first row of its group.
     */
    public List searchWordsGlobal(String text) {
        List englishWords = new ArrayList();
        Cursor c = database.rawQuery("SELECT w.id, w.name, t.id, t.name, f.id, f.name, f.color, f.image " +
                "FROM word w join word_translation wt on w.id = wt.idWord join word t on t.id = wt.idTranslation " +
                "join favorite f on f.id = w.favId " +
                " AND w.isPrimary = 1 AND (w.name LIKE '%" + AppUtil.escapeSql(text) + "%'" +
                " OR t.name LIKE '%" + AppUtil.escapeSql(text) + "%') " +
                " ORDER BY w.name asc LIMIT 30", null);

        c.moveToFirst();
        Word w = null;
        BookInfo b = null;
        List tr = new ArrayList();
        int id = -1;
        while (!c.isAfterLast()) {
            int currentId = c.getInt(0);
            if (id != currentId) {
                if (w != null) {
                    w.setFavorite(b);
                    w.setTranslations(tr);
                    englishWords.add(w);
                }
                b = new BookInfo(c.getInt(4), c.getString(5), c.getString(6), c.getString(7));
                w = new Word(c.getInt(0), c.getString(1));
                tr = new ArrayList();
                id = currentId;
            }

            tr.add(new Word(c.getInt(2), c.getString(3)));
            c.moveToNext();
        }
        if (w != null) {
            w.setTranslations(tr);
            w.setFavorite(b);
            englishWords.add(w);
        }

        c.close();
        return englishWords;
    }

    /**
     * Fills in the audio blob only when the row exists and returns the same object; for an unknown
     * id the word comes back unchanged.
     */
    public Word loadAudio(Word word) {
        Cursor c = database.rawQuery("SELECT audio FROM word" +
                " WHERE id =" + word.getId(), null);
        c.moveToFirst();
        if (c.getCount() > 0) {
            c.moveToFirst();
            word.setAudio(c.getBlob(0));
        }
        c.close();

        return word;
    }

    /**
     * Never returns null for a missing id while inserts succeed. It creates the default folder and
     * returns the most recently dated folder instead, which is the one just inserted because
     * insertFavorite stamps it with the current time.
     */
    public BookInfo getFavoriteById(int id) {
        BookInfo favoriteInfo = null;

        Cursor c = database.rawQuery("SELECT id, name, color, image FROM favorite WHERE id" +
                "=" + id, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            favoriteInfo = new BookInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
            c.moveToNext();
        }
        c.close();
        if (favoriteInfo == null) {
            insertFavorite(
                    new BookInfo(context.getString(R.string.no_category), "#0a84bc", "ic_folder_special_white_36dp"));
            favoriteInfo = getLastFavorite();
        }
        return favoriteInfo;
    }

    /**
     * Picks the word to practise next for one exercise in folder id, skipping word wId so the same
     * word is not shown twice in a row. With isAll the language is the opposite of the main
     * language; otherwise it is the per-exercise preference, where -1 means any language. Exercise
     * types that ExerciseGate says need audio only consider words that have it.
     */
    public Word findWordToLearn(Exercise.ExerciseType type, int id, boolean isAll, int wId) {
        Word w = null;
        String langFilter;
        if (isAll) {
            langFilter = " AND w.langId = " + AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId());
        } else {
            int langId = Preferences.getInstance(context).getLangId(type.toString());
            if (langId == -1) {
                langFilter = "";
            } else {
                langFilter = " AND w.langId = " + langId;
            }
        }
        if (ExerciseGate.requiresAudio(type))
            langFilter += " AND w.audio IS NOT NULL";

        // isError holds the time of the last wrong answer (markResultError) and 0 after a correct
        // one (markResultCorrect). Ordering it descending therefore returns the most recently
        // failed word first.
        Cursor c = database.rawQuery("SELECT w.id, w.name, w.langId, r.id," +
                " w.errorCount, w.transcription, w.bookmark from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "'"
                + " AND r.idFavorite = " + id + langFilter + " AND r.isError>0 AND w.id<>"
                + wId + " ORDER BY r.isError DESC LIMIT 1", null);

        if (c.getCount() == 0) {
            //no words with errors: show a random one
            c.close();
            w = findRandomWord(type, id, isAll, wId);
        } else {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(6));
                // Translations are loaded here because the answer check and setErrorCountRecursive
                // work on them.
                w.setTranslations(getTranslations(w));
                w.setResultId(c.getInt(3));
                w.setErrorCount(c.getInt(4));
                w.setTranscription(c.getString(5));
                c.moveToNext();
            }
            c.close();
        }

        return w;
    }

    /**
     * Returns the folder with the latest date. When the table is empty it inserts the default
     * folder and calls itself again, which then finds that row.
     */
    public BookInfo getLastFavorite() {
        BookInfo lastUsedFavorite = null;

        Cursor c = database.rawQuery("SELECT id, name, color, image FROM favorite ORDER BY date DESC " +
                "Limit 1", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            lastUsedFavorite = new BookInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
            c.moveToNext();
        }
        c.close();
        if (lastUsedFavorite == null) {
            insertFavorite(
                    new BookInfo(context.getString(R.string.no_category), "#0a84bc", "ic_folder_special_white_36dp"));
            lastUsedFavorite = getLastFavorite();
        }
        return lastUsedFavorite;
    }

    /**
     * Takes up to five words of this exercise that are not in error and not learned (errorCount
     * below 6), ordered by fewest recorded practice counts, and returns one of them at random. The
     * language and audio filters are built the same way as in findWordToLearn.
     */
    public Word findRandomUnlearnedWord(Exercise.ExerciseType type, int id, boolean isAll, int wId) {
        Word w = null;
        String langFilter;
        if (isAll) {
            langFilter = " AND w.langId = " + AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId());
        } else {
            int langId = Preferences.getInstance(context).getLangId(type.toString());
            if (langId == -1) {
                langFilter = "";
            } else {
                langFilter = " AND w.langId = " + langId;
            }
        }
        if (ExerciseGate.requiresAudio(type))
            langFilter += " AND w.audio IS NOT NULL";
        Cursor c = database.rawQuery("SELECT w.id, w.name, w.langId, r.id," +
                " w.errorCount, w.transcription, w.bookmark from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "'"
                + " AND r.idFavorite = " + id + langFilter + " AND r.isError=0" +
                " AND w.errorCount<6 AND w.id<>" + wId + " ORDER BY r.count LIMIT 5", null);

        if (c.getCount() == 0) {
            //if all words are learned: show a random one
            c.close();
            // Every remaining non-error word is already learned, so the errorCount limit is
            // dropped and learned words are practised again.
            c = database.rawQuery("SELECT w.id, w.name, w.langId, r.id," +
                    " w.errorCount, w.transcription, w.bookmark from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "'"
                    + " AND r.idFavorite = " + id + langFilter +
                    " AND r.isError=0 AND w.id<>" + wId + " ORDER BY r.count LIMIT 5", null);
        }

        if (c.getCount() == 0) {
            c.close();
            w = findRandomWord(type, id, isAll, wId);
        } else {
            Random r = new Random();
            // For example, with 3 candidate rows nextInt(3) gives 0, 1 or 2, and the loop keeps
            // the row at that position.
            int random = r.nextInt(c.getCount());
            int i = 0;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                if (random == i) {
                    w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(6));
                    w.setTranslations(getTranslations(w));
                    w.setResultId(c.getInt(3));
                    w.setErrorCount(c.getInt(4));
                    w.setTranscription(c.getString(5));
                }
                i++;
                c.moveToNext();
            }
            c.close();
        }
        return w;
    }

    /**
     * Returns a random word for the exercise, preferring unlearned ones, or null when the folder
     * has no other word with a result row of this type matching the filters.
     */
    public Word findRandomWord(Exercise.ExerciseType type, int id, boolean isAll, int wId) {
        Word w = null;
        String langFilter;
        if (isAll) {
            langFilter = " AND w.langId = " + AppUtil.getOppositeLangId(Preferences.getInstance(context).getMainLangId());
        } else {
            int langId = Preferences.getInstance(context).getLangId(type.toString());
            if (langId == -1) {
                langFilter = "";
            } else {
                langFilter = " AND w.langId = " + langId;
            }
        }
        if (ExerciseGate.requiresAudio(type))
            langFilter += " AND w.audio IS NOT NULL";
        Cursor c = database.rawQuery("SELECT w.id, w.name, w.langId, r.id," +
                        " w.errorCount, w.transcription, w.bookmark from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "'" + " AND w.errorCount<6"
                        + " AND r.idFavorite = " + id + langFilter +
                        " AND w.id<>" + wId + " ORDER BY RANDOM() LIMIT 1", null);

        if (c.getCount() == 0) {
            /** if all words are learned: show a random one */
            c.close();
            c = database.rawQuery("SELECT w.id, w.name, w.langId, r.id," +
                    " w.errorCount, w.transcription, w.bookmark from word w join result r on w.id=r.idWord WHERE r.type = '" + type.toString() + "'"
                    + " AND r.idFavorite = " + id + langFilter +
                    " AND w.id<>" + wId + " ORDER BY RANDOM() LIMIT 1", null);
        }

        c.moveToFirst();
        while (!c.isAfterLast()) {
            w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(6));
            w.setTranslations(getTranslations(w));
            w.setResultId(c.getInt(3));
            w.setErrorCount(c.getInt(4));
            w.setTranscription(c.getString(5));
            c.moveToNext();
        }
        c.close();

        return w;
    }

    /**
     * Builds a four-answer multiple-choice list for w: wrong answers come from the opposite
     * language in the same folder, topped up from WordDatabase2 when fewer than 25 are found. With
     * 20 or fewer words in total, the whole list is returned with no correct answer inserted.
     */
    public List getRandomWords(Word w, int favId) {
        List words = new ArrayList();

        String request = "SELECT id, name, langId, bookmark from " +
                "word where langId = " + AppUtil.getOppositeLangId(w.getLangId()) + " AND favId="
                + favId +
                " ORDER BY RANDOM() LIMIT 25";

        Cursor c = database.rawQuery(request, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            words.add(new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            c.moveToNext();
        }
        c.close();
        if (words.size() < 25) {
            words.addAll(WordDatabase2.getInstance(context)
                    .getWords(AppUtil.getOppositeLangId(w.getLangId()), 25 - words.size()));
        }

        if (words.size() > 20) {
            ArrayList<Word> choices = new ArrayList<>();
            Random r = new Random();
            // index (0 to 3) is the loop pass that adds the correct translation. Fewer than four
            // choices can exist before that pass, so the translation is always among the four.
            int index = r.nextInt(4);

            // picks until four distinct choices are collected
            for (int i = 0; ; i++) {
                if (i == index) {
                    // w must have at least one translation. max is size minus 1 and nextInt(max)
                    // draws from 0 to size minus 2. For example, with three translations
                    // nextInt(2) picks index 0 or 1; with one, max is 0 and index 0 is used.
                    int max = w.getTranslations().size() - 1;
                    int translationIndex = 0;
                    if (max != 0) translationIndex = r.nextInt(max);
                    choices.add(w.getTranslations().get(translationIndex));
                } else {
                    // nextInt(size - 1) draws indices from 0 to size minus 2, so the last list
                    // entry is never drawn.
                    Word word = (Word) words.get(r.nextInt(words.size() - 1));
                    boolean contains = false;
                    for (Word choice : choices) {
                        if (choice.matchesName(word.getName())) contains = true;
                    }
                    // Candidates with a duplicate name or that are themselves translations of w
                    // are skipped. The loop has no other exit, so it only ends once three
                    // acceptable distinct names have been found.
                    if (w.hasTranslation(word.getName())) contains = true;
                    if (!contains) {
                        choices.add(word);
                    }
                }
                if (choices.size() == 4) break;
            }
            return choices;
        }
        return words;
    }

    public Word getWordById(int id) {
        Word res = null;

        Cursor c = database.rawQuery("SELECT id, name, langId, transcription, bookmark from word where id = " + id, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Word w = new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(4));
            w.setTranscription(c.getString(3));
            w.setTranslations(getTranslations(w));
            res = w;
            c.moveToNext();
        }
        c.close();
        return res;
    }

    /**
     * The name is lowercased before comparing. The third constructor argument is the row's favId,
     * and the first matching row is taken.
     */
    public Word findWordByName(String name) {
        Word w = null;

        Cursor c = database.rawQuery("SELECT id, name, favId FROM word WHERE name ='" + AppUtil.escapeSql(name.toLowerCase()) + "' LIMIT 1", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            w = new Word(c.getInt(0), c.getString(1), c.getInt(2));
            c.moveToNext();
        }
        c.close();

        return w;
    }

    /**
     * Counts only primary words, so translation rows stored in the same folder are not included.
     */
    public int countPrimaryWords(int favId) {
        int res = 0;

        Cursor c = database.rawQuery("SELECT count(id) FROM word where favId =" + favId + " " +
                "AND isPrimary = 1", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            res = c.getInt(0);
            c.moveToNext();
        }
        c.close();
        return res;
    }

    /**
     * Same scheme as getRandomWords, but the choices are in the word's own language and the
     * correct answer is the word itself. Candidates with the same name as the word or as an
     * earlier choice are skipped. The loop ends only after three distinct other names are found.
     */
    public List getRandomWordsForLanguage(Word word, int favId) {
        List words = new ArrayList();

        String request = "SELECT id, name, langId, bookmark from " +
                "word where langId = " + word.getLangId() + " AND favId=" + favId +
                "  ORDER BY RANDOM() LIMIT 25";

        Cursor c = database.rawQuery(request, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            words.add(new Word(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            c.moveToNext();
        }
        c.close();
        if (words.size() < 25) {
            words.addAll(WordDatabase2.getInstance(context)
                    .getWords(word.getLangId(), 25 - words.size()));
        }

        if (words.size() > 20) {
            ArrayList<Word> choices = new ArrayList<>();
            Random r = new Random();
            int index = r.nextInt(4);

            // picks until four distinct choices are collected
            for (int i = 0; ; i++) {
                if (i == index) {
                    choices.add(word);
                } else {
                    Word w = (Word) words.get(r.nextInt(words.size() - 1));
                    boolean contains = false;
                    for (Word choice : choices) {
                        if (choice.matchesName(w.getName())) contains = true;
                    }
                    if (!contains && !w.getName().equals(word.getName())) {
                        choices.add(w);
                    }
                }
                if (choices.size() == 4) break;
            }
            return choices;
        }
        return words;
    }

    /**
     * Uses the same language choice as getWordsWithoutAudio. Returns true when no language has
     * audio, since there is then nothing to download.
     */
    public boolean hasNoMissingAudio(int favoriteId) {
        String request = "";
        if (AppUtil.isAudioAvailableForAll())
            request = "SELECT count(*) from word where " +
                    "favId = " + favoriteId + " AND audio IS NULL";
        else if (AppUtil.isAudioAvailable(0))
            request = "SELECT count(*) from word where " +
                    "favId = " + favoriteId + " AND langId = 0 AND audio IS NULL";
        else if (AppUtil.isAudioAvailable(1))
            request = "SELECT count(*) from word where " +
                    "favId = " + favoriteId + " AND langId = 1 AND audio IS NULL";
        else
            return true;

        Cursor c = database.rawQuery(request, null);
        c.moveToFirst();
        int count = 0;
        while (!c.isAfterLast()) {
            count = c.getInt(0);
            c.moveToNext();
        }
        c.close();
        return count == 0;
    }

    /**
     * Returns false and shows a blocking dialog when the folder has fewer than two primary words.
     * The dialog is built on the context from the latest getInstance call. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse, and that happens when the dialog is
     * shown.
     */
    public boolean checkWordCountForDelete(int favId, final String color) {
        Cursor c = database.rawQuery("SELECT count(id) from word " +
                "where favId = " + favId + " AND isPrimary = 1", null);
        c.moveToFirst();
        int count = 0;
        while (!c.isAfterLast()) {
            count = c.getInt(0);
            c.moveToNext();
        }
        c.close();

        if (count < 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.alert_cannot_delete_if_less_than_2_words));
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    b.setTextColor(Color.parseColor(color));
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Returns false without any dialog when no language has audio. Otherwise it counts words that
     * already have audio in the relevant language and refuses, with a dialog, below two.
     */
    public boolean checkWordCountForAudio(int favId, final String color) {
        String request = "";
        if (AppUtil.isAudioAvailableForAll())
            request = "SELECT count(*) from word where " +
                    "favId = " + favId + " AND audio IS NOT NULL";
        else if (AppUtil.isAudioAvailable(0))
            request = "SELECT count(*) from word where " +
                    "favId = " + favId + " AND langId = 0 AND audio IS NOT NULL";
        else if (AppUtil.isAudioAvailable(1))
            request = "SELECT count(*) from word where " +
                    "favId = " + favId + " AND langId = 1 AND audio IS NOT NULL";
        else
            return false;
        Cursor c = this.database.rawQuery(request, null);
        c.moveToFirst();
        int count = 0;
        while (!c.isAfterLast()) {
            count = c.getInt(0);
            c.moveToNext();
        }
        c.close();

        if (count < 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(R.string.no_audio_files);
            builder.setMessage(this.context.getString(R.string.to_listen_you_need_download_it));
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    b.setTextColor(Color.parseColor(color));
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Inserts the folder stamped with the current time, which makes it the result of
     * getLastFavorite, then adds nine lesson rows marked as learn, one per listed exercise type.
     * An insert failure gives id -1, and the lessons are still written with that id.
     */
    public void insertFavorite(BookInfo f) {
        ContentValues cv = new ContentValues();
        cv.put("name", f.getName());
        cv.put("color", f.getColor());
        cv.put("image", f.getImage());
        cv.put("date", System.currentTimeMillis());
        int id = (int) database.insert("favorite", null, cv);
        Exercise exercise = new Exercise(true,
                Exercise.ExerciseType.WORD_CHOOSE_TRANS, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.LISTEN, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.WORD_WRITE_TRANS, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.LISTEN_CHOOSE, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.LISTEN_WRITE, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.WORD_WRITE, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.LISTEN_CHOOSE_TRANS, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.LISTEN_WRITE_TRANS, id);
        insertLesson(exercise);
        exercise = new Exercise(true,
                Exercise.ExerciseType.LISTEN_REPEAT, id);
        insertLesson(exercise);
    }

    /**
     * The new instance starts with syncing false and keeps the current context; the old instance
     * and its connection are not closed here.
     */
    public void reset() {
        instance = new WordDatabase(context);
    }

    /**
     * A first lookup of a name and language inserts a row with count 1. A repeat raises the count
     * by one and refreshes the date, which is what the DATE sorts in searchHistory order by.
     */
    public void addToHistory(Word word) {
        HistoryEntry entry = findHistory(word);
        if (entry == null) {
            ContentValues h = new ContentValues();
            h.put("name", word.getName());
            h.put("langId", word.getLangId());
            h.put("count", 1);
            h.put("date", System.currentTimeMillis());
            database.insert("history", null, h);
        } else {
            updateHistoryCount(entry);
        }
    }

    /**
     * add sets 6 (learned) and otherwise 0, and writes the value for this word. It then recurses
     * into each translation already attached to the object. The toast appears at every level whose
     * word has a non-null translation list, so a word with loaded translations can show it more
     * than once.
     */
    public void setErrorCountRecursive(Word word, boolean add) {
        if (add) {
            word.setErrorCount(6);
        } else {
            word.setErrorCount(0);
        }
        ContentValues cv = new ContentValues();
        cv.put("errorCount", word.getErrorCount());
        database.update("word", cv, "id =" + word.getId(), null);

        if (word.getTranslations() != null) {
            for (Word t : word.getTranslations()) {
                setErrorCountRecursive(t, add);
            }
            if (add)
                AppUtil.getInstance(context).showToast(context.getString(R.string.added_to_learned));
        }
    }

    /**
     * All pairs go in one transaction, so a failure part-way rolls back every pair. Each pair
     * stores the first word as primary, links the translation to it, and gives both words result
     * rows. The audio download starts only after the commit.
     */
    public synchronized void insertWordPairs(List words, BookInfo f) {
        database.beginTransaction();
        try {
            for (Object o : words) {
                WordPair wordPair = (WordPair) o;
                wordPair.getWord().setPrimary(true);
                int idWord = insertWord(wordPair.getWord(), f.getId());
                insertResults(idWord, f.getId());

                int idTranslation = insertWord(wordPair.getTranslation(), f.getId());
                insertWordTranslation(idWord, idTranslation);
                insertResults(idTranslation, f.getId());
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        loadAudioInBackground();
    }

    public void updateFavoriteDate(BookInfo favorite) {
        ContentValues cv = new ContentValues();
        cv.put("date", System.currentTimeMillis());
        database.update("favorite", cv, "id =" + favorite.getId(), null);
    }

    public void updateFavorite(BookInfo f) {
        ContentValues cv = new ContentValues();
        cv.put("name", f.getName());
        cv.put("color", f.getColor());
        cv.put("image", f.getImage());
        cv.put("date", System.currentTimeMillis());
        database.update("favorite", cv, "id =" + f.getId(), null);
    }

    /**
     * The existing word's id is stored in the idWord column and the new word as its translation,
     * so getTranslations on the existing word now includes the new one.
     */
    public void insertWordWithTranslation(Word w, int idTranslation, int favId) {
        int idWord = insertWord(w, favId);
        insertWordTranslation(idTranslation, idWord);
        insertResults(idWord, favId);
    }

    public void updateLessonLearn(Exercise e) {
        // The flag is written as the text '1' or '0'; getLessons reads it back with getInt, which
        // compares against 0.
        database.execSQL(String.format("UPDATE lesson set isLearn='%s' where id = %d", e.isLearn() ? 1 : 0, e.getId()));
    }

    /**
     * count is added to the practice counter that findRandomUnlearnedWord sorts on. Clearing
     * isError removes the word from findWordToLearn's error queue, and errorCount then rises by
     * one.
     */
    public void markResultCorrect(Word w, int count) {
        database.execSQL("UPDATE result set count = count +" + count + " WHERE id =" + w.getResultId());
        database.execSQL("UPDATE result set isError = '0' WHERE id =" + w.getResultId());
        updateErrorCount(w, true);
    }

    /**
     * Element 0 must be a ColorItem carrying the folder and the primary word; every later element
     * must be a Word. An empty list makes get(0) throw on the worker thread.
     */
    public synchronized void insertWordsAsync(final List words) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ColorItem colorItem = (ColorItem) words.get(0);
                BookInfo f = colorItem.getFavorite();
                Word w = colorItem.getWord();
                // The primary word and its results are written before the transaction starts, so
                // they remain even if adding the translations fails.
                int idWord = insertWord(w, f.getId());
                insertResults(idWord, f.getId());
                database.beginTransaction();
                try {
                    for (int i = 1; i < words.size(); i++) {
                        w = (Word) words.get(i);
                        // Only checked candidates become translations of the primary word.
                        if (w.isChecked()) {
                            int idTranslation = insertWord(w, f.getId());
                            insertWordTranslation(idWord, idTranslation);
                            insertResults(idTranslation, f.getId());
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                loadAudioInBackground();
            }
        }).start();

    }

    /**
     * Stores the current time as a nonzero error marker, so the newest failure sorts first in
     * findWordToLearn, and errorCount drops.
     */
    public void markResultError(Word w) {
        ContentValues cv = new ContentValues();
        cv.put("isError", System.currentTimeMillis());
        database.update("result", cv, "id =" + w.getResultId(), null);
        updateErrorCount(w, false);
    }

    /**
     * Adds the words to the most recently used folder in one transaction. isPrimary is taken from
     * each word object as it is, not forced.
     */
    public void insertWordsToFavorite(List words) {
        BookInfo f = getLastFavorite();

        database.beginTransaction();
        try {
            for (Object o : words) {
                Word w = (Word) o;
                int idWord = insertWord(w, f.getId());
                insertResults(idWord, f.getId());
                // Each word's translation list must not be null.
                for (Word t : w.getTranslations()) {
                    int idTranslation = insertWord(t, f.getId());
                    insertWordTranslation(idWord, idTranslation);
                    insertResults(idTranslation, f.getId());
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void updateBookmark(Word word) {
        ContentValues cv = new ContentValues();
        cv.put("bookmark", word.getBookmark());
        database.update("word", cv, "id =" + word.getId(), null);
    }

    /**
     * Runs on a new thread. The original word is marked primary and looked up by lowercased name
     * in the latest folder, so a repeated original gets another translation instead of a second
     * primary row. Only the translation insert is inside the transaction.
     */
    public void insertPairAsync(final LabelHelper labelHelper) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                labelHelper.getOriginalWord().setPrimary(true);
                BookInfo f = getLastFavorite();

                int idWord = findPrimaryWordId(labelHelper.getOriginalWord(), f.getId());
                if (idWord == -1) {
                    idWord = insertWord(labelHelper.getOriginalWord(),
                            f.getId());
                    insertResults(idWord, f.getId());
                }

                database.beginTransaction();
                try {
                    int idTranslation = insertWord(new Word(labelHelper.getTranslation(), labelHelper.getTranslationLang()),
                            f.getId());
                    insertWordTranslation(idWord, idTranslation);
                    insertResults(idTranslation, f.getId());
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                loadAudioInBackground();
            }
        }).start();

    }

    /**
     * Each word with its translations gets its own transaction, so an exception rolls back only
     * that word. Words committed before it stay, and the exception ends the thread before the
     * audio load starts.
     */
    public synchronized void insertWordsInBackground(final List words, final BookInfo bookInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Object o : words) {
                    Word w = (Word) o;
                    try {
                        database.beginTransaction();
                        w.setPrimary(true);
                        int idWord = insertWord(w, bookInfo.getId());
                        insertResults(idWord, bookInfo.getId());
                        for (Word t : w.getTranslations()) {
                            int idTranslation = insertWord(t, bookInfo.getId());
                            insertWordTranslation(idWord, idTranslation);
                            insertResults(idTranslation, bookInfo.getId());
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }

                loadAudioInBackground();
            }
        }).start();
    }

    /**
     * Moves each word with its result rows, then moves the result rows and word rows of its
     * translations to the target folder, all in one transaction so a failure leaves every word
     * where it was.
     */
    public void moveWordsToFavorite(List words, BookInfo favorite) {
        database.beginTransaction();
        try {
            for (Object o : words) {
                Word w = (Word) o;
                ContentValues cv = new ContentValues();
                cv.put("favId", favorite.getId());
                database.update("word", cv, "id =" + w.getId(), null);

                ContentValues cv1 = new ContentValues();
                cv1.put("idFavorite", favorite.getId());
                database.update("result", cv1, "idWord =" + w.getId(), null);

                // Results of the translations are moved while the link rows still identify them;
                // both subqueries read word_translation, which this loop does not change.
                database.execSQL("UPDATE result set idFavorite=" + favorite.getId() +
                        " WHERE idWord IN(SELECT idTranslation from word_translation WHERE idWord=" + w.getId() + ")");
                database.execSQL("UPDATE word set favId=" + favorite.getId() +
                        " WHERE id IN(SELECT idTranslation from word_translation WHERE idWord=" + w.getId() + ")");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Polls every 100 ms until the background download clears syncing; an interrupt stops the wait
     * early. Setting syncing afterwards keeps getInstance from starting a new load on the closed
     * connection.
     */
    public void close() {
        while (syncing) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        syncing = true;
        database.close();
    }

    public void updateWord(Word word) {
        ContentValues cv = new ContentValues();
        cv.put("name", word.getName());
        cv.put("transcription", word.getTranscription());
        // Clearing the audio makes the changed word a candidate for the next background download,
        // so its audio matches the new name.
        cv.putNull("audio");
        database.update("word", cv, "id =" + word.getId(), null);
    }

    public void clearHistory() {
        // Matches every row whose id is greater than -1.
        database.delete("history", "id >-1", null);
    }

    /**
     * Deletes the folder, its lessons and results, then the link rows before the words, because
     * the link deletion finds its rows through the words' favId.
     */
    public void deleteFavorite(int id) {
        database.delete("favorite", "id = " + id, null);
        deleteLessonsByFavorite(id);
        deleteResultsByFavorite(id);
        deleteTranslationsByFavoriteId(id);
        deleteWordsByFavoriteId(id);
    }

    /**
     * Deletes one history row per entry; every element must be a HistoryEntry.
     */
    public void deleteHistory(List history) {
        for (Object o : history) {
            HistoryEntry h = (HistoryEntry) o;
            database.delete("history", "id = " + h.getId(), null);
        }
    }
}
