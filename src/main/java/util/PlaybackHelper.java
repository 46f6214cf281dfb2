/*
 * Words are added from any caller. The first word while idle posts playNext to the main thread,
 * and each finished sound's completion listener calls playNext again, so playback chains through
 * the queue on the main looper. reset empties the queue and stops playback.
 */
package util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import model.Word;

import java.util.ArrayList;
import java.util.List;

// Speaks a queue of words one after another; onPlay() once the queue is done.
public abstract class PlaybackHelper {

    private final Context context;
    private final boolean streaming;
    private final List<Word> queue = new ArrayList<>();
    /**
     * Bound to the main looper, so playNext always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean playing;

    public PlaybackHelper(Context context, boolean streaming) {
        this.context = context.getApplicationContext();
        this.streaming = streaming;
    }

    public abstract void onPlay();

    public abstract void onStop();

    public void addWord(Word word) {
        enqueue(word);
    }

    public void addTranslation(Word translation) {
        enqueue(translation);
    }

    private void enqueue(Word word) {
        queue.add(word);
        // While a chain is running, new words are only appended; just the first word posts
        // playNext.
        if (!playing) {
            playing = true;
            handler.post(this::playNext);
        }
    }

    private void playNext() {
        releasePlayer();
        // Words whose audio is null or cannot be started are dropped, and the loop tries the next
        // one.
        while (!queue.isEmpty()) {
            if (start(queue.remove(0).getAudio())) return;
        }
        // The flag is cleared before onPlay, so words enqueued from onPlay start a new chain.
        playing = false;
        onPlay();
    }

    private boolean start(byte[] audio) {
        if (audio == null) return false;
        player = AudioPlayer.start(context, audio, "playback_helper.tmp", mp -> playNext());
        return player != null;
    }

    public void reset() {
        queue.clear();
        release();
    }

    public void release() {
        // Removes a pending playNext so nothing starts after release.
        handler.removeCallbacksAndMessages(null);
        playing = false;
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
