/*
 * One test walks the whole flow on a real activity: a rejected address, entering an address,
 * backup, deleting the list, restore, then export to a file. The helpers drive whichever dialog
 * Robolectric shows last, idle the main looper so posted work runs, and wait for BackupHelper's
 * background work to end before checking the result dialog.
 */
package dordelin.alldict.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.WordDatabase;
import backup.BackupHelper;
import dordelin.alldict.com.base.ui.activity.BackupActivity;
import model.BookInfo;
import util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

// The lists backed up to and restored from the e-mail address, and exported to a file.
public class BackupTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backupThenRestoreBringsBackADeletedListAndExportWritesTheDatabase() throws Exception {
        // The list whose restored colour proves the restore worked.
        WordDatabase.getInstance(app).insertFavorite(new BookInfo("Animals", "#4caf50", "ic_folder_white_36dp"));
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // The activity starts with an address dialog; an invalid address leaves the stored email
        // empty.
        enterEmail("not-an-address");
        assertEquals("", Preferences.getInstance(app).getEmail());
        // Backup and restore run while a LocalService is open; the file export after the block
        // succeeds without it.
        try (LocalService service = new LocalService()) {
            activity.findViewById(R.id.backup_button).performClick();
            // Clicking backup with no stored address asks for one again; this one has a leading
            // space and capitals.
            enterEmail(" A@B.org");
            // The address is shown trimmed and lower-cased.
            assertEquals("a@b.org", ((TextView) activity.findViewById(R.id.email_text)).getText().toString());

            // With the address set, this click runs the backup itself.
            activity.findViewById(R.id.backup_button).performClick();
            awaitResult(activity);
            // The list is deleted so only the restore can bring it back.
            WordDatabase.getInstance(app).deleteFavorite(findList("Animals").getId());

            activity.findViewById(R.id.restore_button).performClick();
            // The restore shows a progress dialog with the restore message while it runs.
            assertEquals(app.getString(R.string.restore_running), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
            awaitResult(activity);
            // The colour must come back with the list, not only the name.
            assertEquals("#4caf50", findList("Animals").getColor());
        }
        activity.findViewById(R.id.button_sdcard).performClick();
        assertResult(app.getString(R.string.backup_success));
        // Export writes a database named alldict_backup.db to the public Downloads folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "alldict_backup.db");
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The copy holds exactly one favorite row named Animals.
        assertEquals(1, DatabaseUtils.queryNumEntries(copy, "favorite", "name = 'Animals'"));
        copy.close();
    }

    private static void enterEmail(String email) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK button posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitResult(BackupActivity activity) throws Exception {
        // Waits until BackupHelper reports no work running, then expects the success dialog.
        LocalService.await(() -> !BackupHelper.getInstance(activity).isRunning());
        assertResult(activity.getString(R.string.backup_success));
    }

    private static void assertResult(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    private BookInfo findList(String name) {
        // Returns null when no list has that name.
        for (BookInfo list : (List<BookInfo>) WordDatabase.getInstance(app).getFavorites(null)) {
            if (list.getName().equals(name)) return list;
        }
        return null;
    }
}
