package backup;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.data.WordDatabase;

import dordelin.alldict.com.base.ui.activity.BackupActivity;

import util.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BackupHelper {

    private static BackupHelper instance;
    private BackupActivity activity;
    private String messageName = "backup_running";
    private boolean running = false;

    public static BackupHelper getInstance(BackupActivity activity) {
        if (instance == null) instance = new BackupHelper();
        instance.activity = activity;
        return instance;
    }

    public String getMessageName() {
        return messageName;
    }

    public boolean isRunning() {
        return running;
    }

    public void backupToEmail() {
        start("backup_running");
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            boolean success = false;
            HttpURLConnection connection = null;
            try {
                byte[] data = readDatabase(context);
                connection = open(context);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
            }
            finish(success);
        }).start();
    }

    public void restoreFromEmail() {
        start("restore_running");
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            boolean success = false;
            try {
                HttpURLConnection connection = open(context);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    byte[] data = read(connection.getInputStream());
                    WordDatabase.getInstance(context).close();
                    try {
                        File file = context.getDatabasePath("user_data"), temp = new File(file.getPath() + ".tmp");
                        try (FileOutputStream out = new FileOutputStream(temp)) {
                            out.write(data);
                        }
                        success = temp.renameTo(file);
                    } finally {
                        WordDatabase.getInstance(context).reset();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish(success);
        }).start();
    }

    public void exportToFile() {
        boolean success = false;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            byte[] data = readDatabase(activity.getApplicationContext());
            try (FileOutputStream out = new FileOutputStream(new File(dir, "alldict_backup.db"))) {
                out.write(data);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.showBackupResult(success);
    }

    private void start(String name) {
        messageName = name;
        running = true;
        activity.showBackupMessage();
    }

    private void finish(final boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            running = false;
            activity.showBackupResult(success);
        });
    }

    private static HttpURLConnection open(Context context) throws IOException {
        String email = URLEncoder.encode(Preferences.getInstance(context).getEmail(), "UTF-8");
        URL url = new URL(Preferences.getServiceUrl() + "/backup?email=" + email);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static byte[] readDatabase(Context context) throws IOException {
        WordDatabase.getInstance(context).close();
        try {
            return read(new FileInputStream(context.getDatabasePath("user_data")));
        } finally {
            WordDatabase.getInstance(context).reset();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
            return out.toByteArray();
        }
    }
}
