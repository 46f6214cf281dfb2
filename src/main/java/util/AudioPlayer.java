/*
 * Plays the audio of one word at a time through a single MediaPlayer, with a queue of words that
 * follow one another. The audio is taken from the word, else loaded from the database, else
 * downloaded on a background thread. Each playback's completion listener calls playNext, which
 * takes the head of the queue back into play(Word). Starting a sound always releases the previous
 * player first, and stop empties the queue as well.
 */
package util;

import android.content.Context;
import android.media.MediaPlayer;

import app.data.WordDatabase;

import model.LabelHelper;
import model.Word;

import service.AudioDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AudioPlayer {

    private static AudioPlayer instance;
    private final Context context;
    private final ArrayList<Word> queue = new ArrayList<>();
    private MediaPlayer player;

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AudioPlayer getInstance(Context context) {
        if (instance == null) instance = new AudioPlayer(context);
        return instance;
    }

    public void play(final Word word) {
        byte[] audio = word.getAudio();
        // LabelHelper words are never looked up in the database; without audio of their own they
        // go straight to the download.
        if (audio == null && !(word instanceof LabelHelper)) {
            WordDatabase.getInstance(context).loadAudio(word);
            audio = word.getAudio();
        }
        if (audio != null) {
            play(audio);
        } else {
            // The download runs off the calling thread; its result, possibly null, enters the
            // synchronized play(byte[]), where null moves on to the next queued word.
            new Thread(() -> play(AudioDownloader.download(AppUtil.getLanguageCode(word.getLangId()), word.getName()))).start();
        }
    }

    public synchronized void play(byte[] audio) {
        release();
        if (audio == null) {
            playNext();
            return;
        }
        // On completion the next queued word plays; a failed start skips to it at once.
        player = start(context, audio, "audio_player.tmp", mp -> playNext());
        if (player == null) playNext();
    }

    // Plays audio bytes through a file in the cache; null when they can't be played.
    static MediaPlayer start(Context context, byte[] audio, String fileName, MediaPlayer.OnCompletionListener done) {
        // MediaPlayer reads from a path here, so the bytes are first written to a cache file; each
        // call overwrites the file of that name.
        MediaPlayer player = new MediaPlayer();
        try {
            File file = new File(context.getCacheDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(audio);
            }
            player.setDataSource(file.getPath());
            player.setOnCompletionListener(done);
            player.prepare();
            player.start();
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the half-set-up player is released and null tells the caller nothing
            // is playing.
            player.release();
            return null;
        }
    }

    public synchronized void enqueue(Word word) {
        queue.add(word);
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public synchronized void stop() {
        queue.clear();
        release();
    }

    private synchronized void playNext() {
        release();
        // The head of the queue is removed before it plays, so each queued word plays at most
        // once.
        if (!queue.isEmpty()) play(queue.remove(0));
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
