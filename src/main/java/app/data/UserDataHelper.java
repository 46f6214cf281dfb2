/*
 * Creates and migrates the "user_data" database of favorites (word folders), their lessons, words,
 * word-translation links, exercise results and history. On first creation, onCreate builds every
 * table and index through createTables. It then inserts one default favorite with nine lessons.
 * Existing databases are brought to the current version by cumulative steps in onUpgrade. A fresh
 * install therefore never runs onUpgrade, so the CREATE statements must already hold every column
 * that the upgrades add.
 */
package app.data;

import dordelin.alldict.com.base.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.BookInfo;
import model.Exercise;
import util.AppUtil;

class UserDataHelper extends SQLiteOpenHelper {

    /**
     * Raising this needs a matching step in onUpgrade and the same column in createTables, or
     * fresh and upgraded schemas will differ.
     */
    static int version = 5;

    private Context context;

    UserDataHelper(Context context) {
        super(context, "user_data", null, version);
        this.context = context;
    }


    /**
     * Inserts the favorite row, then one lesson per exercise type linked to the new id. db.insert
     * returns the row id, or -1 on error, and that value is what each lesson stores as favoriteId.
     */
    private void insertFavorite(BookInfo bookInfo, SQLiteDatabase db) {
        ContentValues favoriteValues = new ContentValues();
        // The stored name is the output of AppUtil.escapeSql, not the raw name.
        favoriteValues.put("name", AppUtil.escapeSql(bookInfo.getName()));
        favoriteValues.put("color", bookInfo.getColor());
        favoriteValues.put("image", bookInfo.getImage());
        // A millisecond timestamp goes into a column declared TEXT, so SQLite's TEXT affinity
        // stores it as text.
        favoriteValues.put("date", System.currentTimeMillis());
        int favoriteId = (int) db.insert("favorite", null, favoriteValues);

        // Nine lessons, all with isLearn true. Their insertion order sets their ascending lesson
        // ids.
        insertLesson(new Exercise(true, Exercise.ExerciseType.WORD_CHOOSE_TRANS, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.LISTEN, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.WORD_WRITE_TRANS, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.LISTEN_CHOOSE, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.LISTEN_WRITE, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.WORD_WRITE, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.LISTEN_CHOOSE_TRANS, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.LISTEN_WRITE_TRANS, favoriteId), db);
        insertLesson(new Exercise(true, Exercise.ExerciseType.LISTEN_REPEAT, favoriteId), db);
    }

    private void insertLesson(Exercise exercise, SQLiteDatabase db) {
        ContentValues lessonValues = new ContentValues();
        // The enum's toString value is stored, so reading it back depends on that text.
        lessonValues.put("type", exercise.getType().toString());
        lessonValues.put("isLearn", exercise.isLearn() ? 1 : 0);
        lessonValues.put("favoriteId",  exercise.getFavoriteId());
        db.insert("lesson", null, lessonValues);

    }

    /**
     * Static so it can run on any database handle. The column lists here must match the result of
     * the upgrade steps in onUpgrade.
     */
    public static void createTables(SQLiteDatabase db){
        String lesson = "CREATE TABLE lesson (" +
                "id integer primary key autoincrement   NOT NULL, " +
                "type        TEXT    NOT NULL, " +
                "isLearn        integer    NOT NULL, " +
                "range        integer    default 5, " +
                "count        integer    default 0, " +
                "favoriteId           integer   NOT NULL);";

        // Index names must be unique within the database; the numbering is not in creation order.
        String lessonIndex = "CREATE INDEX IX_002 ON lesson (id);";
        String lessonIndex2 = "CREATE INDEX IX_004 ON lesson (favoriteId);";
        String favorite = "CREATE TABLE favorite (" +
                "id integer primary key autoincrement   NOT NULL, " +
                "name        TEXT    NOT NULL, " +
                "color       TEXT    NOT NULL, " +
                "date       TEXT    NOT NULL, " +
                "image       TEXT    NOT NULL);";
        String favoriteIndex = "CREATE INDEX IX_003 ON favorite (id);";
        // errorCount, transcription and bookmark match the columns that onUpgrade adds for
        // versions 3, 4 and 5.
        String word = "CREATE TABLE word (" +
                "id integer primary key autoincrement   NOT NULL, " +
                "name        TEXT    NOT NULL, " +
                "langId        integer    NOT NULL, " +
                "isPrimary        integer    NOT NULL, " +
                "favId        integer    NOT NULL, " +
                "audio           BLOB   , " +
                "errorCount        integer    default 0, " +
                "transcription           TEXT  default '', " +
                "bookmark           TEXT  default NULL );";
        String wordIndex = "CREATE INDEX IX_001 ON word (favId, isPrimary);";
        String wordIndex2 = "CREATE INDEX IX_005 ON word (id);";
        String wordIndex3 = "CREATE INDEX IX_006 ON word (name);";
        String wordIndex4 = "CREATE INDEX IX_014 ON word (audio);";
        String wordIndex5 = "CREATE INDEX IX_019 ON word (errorCount);";
        String wordIndex6= "CREATE INDEX IX_020 ON word (langId);";
        String wordTranslation = "CREATE TABLE word_translation (" +
                "id integer primary key autoincrement   NOT NULL, " +
                "idWord        integer    NOT NULL, " +
                "idTranslation        integer    NOT NULL   " +
                ");";
        String wordTranslationIndex = "CREATE INDEX IX_007 ON word_translation (idTranslation);";
        String wordTranslationIndex2 = "CREATE INDEX IX_008 ON word_translation (idWord);";
        // isError is TEXT with the default '0', unlike the integer flags in the other tables.
        String result = "CREATE TABLE result (" +
                "id integer primary key autoincrement   NOT NULL, " +
                "idWord        integer    NOT NULL, " +
                "idFavorite        integer    NOT NULL, " +
                "type        TEXT    NOT NULL, " +
                "count        integer    DEFAULT 0, " +
                "isError           TEXT   DEFAULT '0');";
        String resultIndex = "CREATE INDEX IX_009 ON result (idWord);";
        String resultIndex2 = "CREATE INDEX IX_010 ON result (idFavorite);";
        String resultIndex3 = "CREATE INDEX IX_015 ON result (isError);";
        String resultIndex4 = "CREATE INDEX IX_016 ON result (count);";
        String resultIndex5 = "CREATE INDEX IX_017 ON result (type);";
        String resultIndex6 = "CREATE INDEX IX_018 ON result (id);";

        String history = "CREATE TABLE history (" +
                "id integer primary key autoincrement   NOT NULL, " +
                "name        TEXT    NOT NULL, " +
                "date        TEXT    NOT NULL, " +
                "langId        integer    NOT NULL, " +
                "count           integer   );";

        String historyIndex = "CREATE INDEX IX_011 ON history (name);";
        String historyIndex2 = "CREATE INDEX IX_012 ON history (id);";
        String historyIndex3 = "CREATE INDEX IX_013 ON history (name, langId);";
        // Every table is created before any index, because CREATE INDEX fails on a table that does
        // not exist yet.
        db.execSQL(favorite);
        db.execSQL(lesson);
        db.execSQL(word);
        db.execSQL(wordTranslation);
        db.execSQL(result);
        db.execSQL(history);

        db.execSQL(wordIndex);
        db.execSQL(lessonIndex);
        db.execSQL(favoriteIndex);
        db.execSQL(lessonIndex2);
        db.execSQL(wordIndex2);
        db.execSQL(wordIndex3);
        db.execSQL(wordTranslationIndex);
        db.execSQL(wordTranslationIndex2);
        db.execSQL(resultIndex);
        db.execSQL(resultIndex2);
        db.execSQL(historyIndex);
        db.execSQL(historyIndex2);

        db.execSQL(historyIndex3);
        db.execSQL(wordIndex4);
        db.execSQL(resultIndex3);
        db.execSQL(resultIndex4);
        db.execSQL(resultIndex5);
        db.execSQL(resultIndex6);

        db.execSQL(wordIndex5);
        db.execSQL(wordIndex6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when no user_data file exists. SQLiteOpenHelper wraps onCreate in a
        // transaction, so the tables and the default favorite are committed together.
        createTables(db);
        // default favorite folder, titled from a string resource
        BookInfo myWords = new BookInfo(context.getString(R.string.my_words), "#0a84bc", "ic_folder_special_white_36dp");
        // Inserting the favorite also inserts its nine lessons.
        insertFavorite(myWords, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are separate ifs, not else-ifs, so an old database runs every later step in
        // order. For example, oldVersion 3 runs only the version 4 and 5 steps.
        if (oldVersion < 2) {
            // The condition id>-1 matches every autoincrement row, so all stored audio is cleared.
            db.execSQL("UPDATE word set audio = null WHERE id>-1");
        }
        if (oldVersion < 3){
            db.execSQL("alter table word add column errorCount integer default 0");
        }
        if (oldVersion < 4){
            db.execSQL("alter table word add column transcription TEXT default ''");
        }
        if (oldVersion < 5){
            db.execSQL("alter table word add column bookmark TEXT default NULL");
        }

    }
}
