/*
 * Makes sure a prebuilt SQLite file from the app's assets exists in the databases folder, copying
 * it there when absent and recording the asset version in Preferences. It then opens that copy
 * read-only. The file path and name are static fields set by the constructor, and copyIfMissing
 * must run before openDatabase. onCreate and onUpgrade are empty, so SQLiteOpenHelper never builds
 * or changes the schema itself.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.AppUtil;
import util.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so every new instance overwrites both fields; the path is the parent of the files
     * directory plus "/databases/".
     */
    private static String databasePath;
    private static String databaseName;
    private SQLiteDatabase database;
    private final Context context;


    /**
     * Saved to Preferences after a finished copy; it is kept separately from the version 2 passed
     * to the superclass.
     */
    private int assetVersion = 2;

    public AssetDatabaseHelper(Context context) {
        super(context, AppUtil.getDictionaryName() + ".db", null, 2);
        this.context = context;
        databasePath = context.getFilesDir().getParentFile().getPath() + "/databases/";
        databaseName = AppUtil.getDictionaryName() + ".db";
    }


    /**
     * Checks the path from Context.getDatabasePath. When the file is missing, it creates the
     * parent folder so the FileOutputStream in copyDatabase can create the file. It returns false
     * whether or not mkdirs succeeds.
     */
    private boolean databaseExists() {
        File dbFile = new File(context.getDatabasePath(databaseName).getPath());
        if (dbFile.exists()) {
            return true;
        } else {
            File dbFileDirectory = new File(dbFile.getParent());
            if (!dbFileDirectory.exists()) {
                dbFileDirectory.mkdirs();
            }
            return false;
        }
    }

    // Copies the prebuilt dictionary database from the assets into the databases folder.
    private void copyDatabase() throws IOException {
        InputStream assetsDB = context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;
        OutputStream out = null;
        try {
            out = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetsDB.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } finally {
            if (out != null) out.close();
            assetsDB.close();
        }

        // Reached only when the whole copy finished without an exception.
        Preferences.getInstance(context).setDatabaseVersion(assetVersion);
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    public void copyIfMissing() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            try {
                copyDatabase();
            } catch (IOException e) {
                // Removes a partly written copy so the next databaseExists check does not count it
                // as present, then rethrows as an unchecked Error.
                new File(databasePath + databaseName).delete();
                throw new Error(e + "Error copying database");
            }
        }
    }

    /**
     * Needs the file that copyIfMissing provides; the handle is read-only, so any write through it
     * fails.
     */
    public void openDatabase() {
        String path = databasePath + databaseName;
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
