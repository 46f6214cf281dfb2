package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.service.PlayerService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PlayerPagerAdapter;
import app.data.WordDatabase;
import app.fragment.PlayerInfoFragment;

import model.BookInfo;
import model.ColorProvider;
import model.SortOption;
import model.Word;

import util.PlaybackController;

import java.util.List;

// Plays a word list aloud, word after word, one page per word.
public class PlayerActivity extends AppCompatActivity implements View.OnClickListener {

    private BookInfo bookInfo;
    private ColorProvider theme;
    private ViewPager pager;
    private View playButton;
    private View stopButton;
    private List<Word> words;

    /**
     * Receives "PLAY_ACTION" broadcasts; the "methode" extra names the step.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("methode");
            // Both "play" and "next" advance the controller one word and then play it.
            if ("action.next".equals(action) || "action.play".equals(action)) {
                PlaybackController.getInstance().next();
                playCurrent();
            } else if ("action.prev".equals(action)) {
                PlaybackController.getInstance().previous();
                playCurrent();
            } else if ("action.stop".equals(action)) {
                // Stop only resets the buttons; nothing is sent back to the service.
                showPlaying(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String color = intent.getStringExtra("color");
        // Falls back to the first colour so ColorProvider always gets a parseable value.
        if (color == null) color = ColorProvider.COLORS[0];
        theme = ColorProvider.of(color);
        // The theme must be set before super.onCreate and setContentView to take effect.
        setTheme(theme.getThemeRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        bookInfo = new BookInfo(intent.getIntExtra("id", 0), intent.getStringExtra("name"), color, intent.getStringExtra("image"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(bookInfo.getName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pager = findViewById(R.id.player_pager);
        playButton = findViewById(R.id.player_play);
        stopButton = findViewById(R.id.player_stop);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        findViewById(R.id.player_prev).setOnClickListener(this);
        findViewById(R.id.player_next).setOnClickListener(this);
        // The screen starts stopped: play enabled, stop disabled.
        showPlaying(false);

        IntentFilter filter = new IntentFilter("PLAY_ACTION");
        // The flag exists from API 33; not exported means only this app's own broadcasts arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // Called after pager is assigned, since refreshPlayer sets its adapter.
        refreshPlayer();
    }

    public ColorProvider getAppTheme() {
        return theme;
    }

    /**
     * Loads words oldest first and hands the same list to PlaybackController, so controller
     * positions equal page indexes.
     */
    public void refreshPlayer() {
        words = WordDatabase.getInstance(this).getWordsByFavorite(bookInfo, new SortOption("", SortOption.FilterType.DATE_UP, false, false));
        PlaybackController.getInstance().setWords(words);
        // Pages are identified by word id rather than position, so a reload does not reuse a page
        // for a different word.
        final List<Word> pageWords = words;
        PlayerPagerAdapter adapter = new PlayerPagerAdapter(getSupportFragmentManager()) {
            @Override
            public long getItemId(int position) {
                return pageWords.get(position).getId();
            }
        };
        for (Word word : words) {
            Bundle args = new Bundle();
            // The fragment looks its word up by this "id".
            args.putInt("id", word.getId());
            PlayerInfoFragment fragment = new PlayerInfoFragment();
            fragment.setArguments(args);
            adapter.addFragment(fragment, word.getName());
        }
        pager.setAdapter(adapter);
    }

    private void playCurrent() {
        // The pager follows the controller's position.
        pager.setCurrentItem(PlaybackController.getInstance().getPosition());
        sendToService("action.play");
        showPlaying(true);
    }

    private void sendToService(String action) {
        startService(new Intent(this, PlayerService.class).setAction(action));
    }

    private void showPlaying(boolean playing) {
        playButton.setEnabled(!playing);
        stopButton.setEnabled(playing);
    }

    @Override
    public void onClick(View view) {
        // With no words every button does nothing, which keeps the controller off an empty list.
        if (words.isEmpty()) return;
        int id = view.getId();
        if (id == R.id.player_play) {
            playCurrent();
        } else if (id == R.id.player_stop) {
            // Stop, next and prev only reach the service here; the page and buttons change only in
            // the receiver.
            sendToService("action.stop");
        } else if (id == R.id.player_next) {
            sendToService("action.next");
        } else if (id == R.id.player_prev) {
            sendToService("action.prev");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no broadcast reaches a destroyed activity, then stops playback so
        // it does not outlive the screen.
        unregisterReceiver(receiver);
        sendToService("action.stop");
        super.onDestroy();
    }
}
