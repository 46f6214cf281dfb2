/*
 * Runs doInBackground on a new thread between two callbacks: onPreExecute on the caller's thread
 * first, then onPostExecute posted to the main thread unless the task was cancelled by then.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public abstract class TranslationTask {

    /**
     * Volatile because cancel may be called on the main thread while the worker thread runs.
     */
    private volatile boolean cancelled = false;

    public abstract void doInBackground();

    public void onPreExecute() {
    }

    public void onPostExecute() {
    }

    public void execute() {
        onPreExecute();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            doInBackground();
            handler.post(() -> {
                if (!cancelled) onPostExecute();
            });
        }).start();
    }

    public void cancel() {
        // Does not stop doInBackground; it only keeps onPostExecute from running.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
