/*
 * Background playback service driven by action strings in start intents. A play request loads the
 * current word from PlaybackController into a PlaybackHelper; when the helper reports a play, a
 * thread waits the configured delay and broadcasts "action.play" as a "PLAY_ACTION" intent, and
 * next, previous and stop are also only announced by broadcast. The player, the streaming flag and
 * the pending delay thread are shared by all paths.
 */
package dordelin.alldict.com.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import model.SortOption;
import model.Word;

import util.PlaybackController;
import util.PlaybackHelper;
import util.Preferences;

public class PlayerService extends Service {

    /**
     * Created lazily by play() or anew when streaming is switched on; its mode follows the
     * streaming flag at creation time.
     */
    PlaybackHelper player;
    private boolean streaming = false;
    private Thread playThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds a new helper in the current streaming mode; its callbacks are the service's hook for
     * chaining plays and for stopping.
     */
    private void createPlayer(){
        Log.i("ForegroundService", "createPlayer " + streaming);
        player = new PlaybackHelper(PlayerService.this, streaming) {
            @Override
            public void onPlay() {
                //Wait for the configured delay, then play again
                if(playThread != null) {
                    playThread.interrupt();
                }
                playThread = new Thread(){
                    @Override
                    public void run() {
                        long delay = Preferences.getInstance(PlayerService.this).getDelay();
                        try {
                            // An interrupt during the wait ends the thread without broadcasting,
                            // which is how a pending replay is cancelled.
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        sendPlayAction("action.play");
                    }
                };
                playThread.start();
            }

            @Override
            public void onStop() {
                stopPlayback();
            }
        };
    }

    /**
     * Cancels any pending delayed replay first so a manual play is not followed by an extra
     * automatic one from the old timer.
     */
    private void play(){
        if(player == null)
            createPlayer();
        if(playThread != null)
            playThread.interrupt();
        feedPlayer(PlaybackController.getInstance().getCurrentWord(this), player);
    }

    /**
     * Resets the helper and queues by filter type: ALL queues the word then each translation, WORD
     * only the word, and TRANSLATION makes the first translation the word and the rest its
     * translations, e.g. translations [a, b, c] give word a with b and c. Any other filter value,
     * or TRANSLATION with no translations, leaves the helper empty.
     */
    private void feedPlayer(Word item, PlaybackHelper player){
        player.reset();
        SortOption.FilterType filterItem = PlaybackController.getInstance().getFilterType();
        if(filterItem == SortOption.FilterType.ALL){
            player.addWord(item);
            for(Word translation: item.getTranslations())
                player.addTranslation(translation);
        } else if(filterItem == SortOption.FilterType.WORD){
            player.addWord(item);
        } else if(filterItem == SortOption.FilterType.TRANSLATION){
            boolean isFirst = true;
            for(Word translation: item.getTranslations())
                if(isFirst) {
                    player.addWord(translation);
                    isFirst = false;
                }
                else player.addTranslation(translation);
        }
    }

    //Broadcast the action to listeners
    private synchronized void sendPlayAction(String action){
        Intent intent = new Intent();
        intent.setAction("PLAY_ACTION");
        intent.putExtra("methode", action);
        sendBroadcast(intent);
    }

    private void playNext(){
        sendPlayAction("action.next");
    }

    private void playPrevious() {
        sendPlayAction("action.prev");
    }

    /**
     * Broadcasts the stop even when no player exists, then drops foreground state and ends the
     * service.
     */
    private void stopPlayback(){
        if(player != null) {
            player.reset();
            player.release();
        }
        //Notify listeners that playback stopped
        sendPlayAction("action.stop");
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ForegroundService", "In onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(playThread != null)
            playThread.interrupt();
        if(player != null) {
            player.reset();
            player.release();
        }
        Log.i("ForegroundService", "In onDestroy");
    }

    /**
     * A null intent, as on a sticky restart, does nothing. action.stream toggles: turning it on
     * sets the flag, rebuilds the player and plays; turning it off clears the flag and stops the
     * whole service.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i("ForegroundService", "onStartCommand " + intent.getAction());
            String action = intent.getAction();
            if("action.prev".equals(action)){
                playPrevious();
            }
            else if (("action.play".equals(action))){
                play();
            }
            else if ("action.stop".equals(action)) {
                stopPlayback();
            } else if ("action.next".equals(action)) {
                playNext();
            } else if ("action.stopforeground".equals(action)) {
                stopPlayback();
            } else if ("action.stream".equals(action)) {
                if(streaming) {
                    streaming = false;
                    stopPlayback();
                }
                else {
                    streaming = true;
                    createPlayer();
                    play();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return Service.START_STICKY;
    }
}
