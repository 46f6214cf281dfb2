/*
 * Runs a practice session for one word book: the launching intent's extras describe the book,
 * which picks the theme, and then either a fixed exercise type or a random one picked from the
 * book's lessons. Each exercise type maps to its own fragment, which is swapped into the container
 * view. The book, theme and random-mode flag are kept in fields that other code can read through
 * public getters. The session ends through the Up button, the system back gesture or an empty
 * lesson list, and each of these sets RESULT_OK before finishing.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.data.WordDatabase;
import model.BookInfo;
import model.ColorProvider;
import model.Exercise;
import app.practice.LearnChooseFragment;
import app.practice.LearnWriteFragment;
import app.practice.LearnWriteTransFragment;
import app.practice.ListenChooseFragment;
import app.practice.ListenChooseTransFragment;
import app.practice.RecordFragment;
import app.practice.WriteFragment;
import app.practice.WriteTransFragment;
import util.AppUtil;
import util.ColorUtil;
import util.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LearnActivity extends AppCompatActivity {

    private BookInfo category;
    private ColorProvider theme;
    private boolean randomMode = false;
    private LinearLayout container;
    private ImageView snapshotView;
    /**
     * Stays null until the first random pick, then holds only exercises that are marked for
     * learning and are not of type LISTEN.
     */
    private ArrayList exercises;

    /**
     * Every way out of the session reports RESULT_OK with an empty intent, so the caller cannot
     * tell a finished session from a cancelled one.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // Renders the view into a bitmap of the given size; returns null when the view has no width yet.
    private Bitmap captureBitmap(View view, int width, int height) {
        if (width == 0) {
            return null;
        }
        // The canvas is filled with white before drawing, so transparent areas of the view show
        // white in the snapshot rather than see-through pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ColorUtil.getColor(this, R.color.white));
        // Laying the view out at the given size before drawing makes it render at those bounds
        // even if it has not been measured.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Exercise types with no branch here, such as LISTEN, leave the current fragment in place and
     * show nothing new.
     */
    private void showExerciseType(Exercise.ExerciseType type) {
        if (type == Exercise.ExerciseType.LISTEN_WRITE_TRANS) {
            replaceFragment(new WriteTransFragment());
        } else if (type == Exercise.ExerciseType.LISTEN_WRITE) {
            replaceFragment(new WriteFragment());
        } else if (type == Exercise.ExerciseType.WORD_WRITE) {
            replaceFragment(new LearnWriteFragment());
        } else if (type == Exercise.ExerciseType.LISTEN_REPEAT) {
            replaceFragment(new RecordFragment());
        } else if (type == Exercise.ExerciseType.LISTEN_CHOOSE) {
            replaceFragment(new ListenChooseFragment());
        } else if (type == Exercise.ExerciseType.LISTEN_CHOOSE_TRANS) {
            replaceFragment(new ListenChooseTransFragment());
        } else if (type == Exercise.ExerciseType.WORD_CHOOSE_TRANS) {
            replaceFragment(new LearnChooseFragment());
        } else if (type == Exercise.ExerciseType.WORD_WRITE_TRANS) {
            replaceFragment(new LearnWriteTransFragment());
        }
    }

    private void replaceFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container. commit runs the transaction
        // asynchronously, so the new fragment is not attached when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void loadExercises() {
        exercises = new ArrayList();
        // Reloads from the database each time it is called, but pickRandomExercise calls it only
        // once per activity instance.
        for (Exercise exercise : (List<Exercise>) WordDatabase.getInstance(this).getLessons(category)) {
            if (exercise.isLearn() && exercise.getType() != Exercise.ExerciseType.LISTEN) exercises.add(exercise);
        }
    }

    public void registerBackCallback() {
        // Enabled from creation, so it intercepts every back press for the lifetime of this
        // activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public BookInfo getCategory() {
        return category;
    }

    public ColorProvider getThemeInfo() {
        return theme;
    }

    public boolean isRandomMode() {
        return randomMode;
    }

    // Shows a snapshot of the current exercise and slides it out to the left.
    public void slideOutSnapshot() {
        // When the container has zero width the capture returns null, so the snapshot view is
        // cleared and the animation moves by zero pixels.
        snapshotView.setImageBitmap(captureBitmap(container, container.getWidth(), container.getHeight()));

        // The slide runs from x 0 to minus the container width, so a 1080-pixel-wide container
        // moves fully off the left edge in 300 ms. setFillAfter keeps it off screen once the
        // animation ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -container.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        snapshotView.startAnimation(animation);
    }

    public void pickRandomExercise() {
        if (exercises == null) {
            loadExercises();
        }
        if (exercises.isEmpty()) {
            finishWithResult();
            return;
        }
        // Each entry is equally likely, so a type that appears more often is picked more often:
        // with two WORD_WRITE entries among three, WORD_WRITE comes up two times in three. The
        // same type can also repeat on consecutive picks.
        int pos = new Random().nextInt(exercises.size());
        showExerciseType(((Exercise) exercises.get(pos)).getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The intent must carry extras with id, name, color and image, because data is used
        // without a null check.
        Bundle data = getIntent().getExtras();
        category = new BookInfo(data.getInt("id"), data.getString("name"), data.getString("color"), data.getString("image"));
        theme = ColorProvider.of(category.getColor());
        // setTheme must come before setContentView and before the theme attributes below are read,
        // so that the layout and the bar colors come from the book's theme.
        setTheme(theme.getThemeRes());
        getWindow().setNavigationBarColor(AppUtil.getColor(this, R.attr.card_color_1));
        getWindow().setStatusBarColor(AppUtil.getColor(this, R.attr.card_color_3));

        setContentView(R.layout.activity_169);
        Toolbar toolbar = findViewById(R.id.toolbar_learn);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.auto_book_logo);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        snapshotView = findViewById(R.id._167);
        container = findViewById(R.id.container);

        findViewById(R.id.theme).setBackgroundColor(theme.getBackgroundColor());

        // The "type" string must match an ExerciseType constant name exactly, or valueOf throws
        // IllegalArgumentException.
        if (data.containsKey("type")) {
            showExerciseType(Exercise.ExerciseType.valueOf(data.getString("type")));
        } else {
            randomMode = true;
            pickRandomExercise();
        }
        registerBackCallback();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_learning_6, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishWithResult();
            return true;
        } else if (id == R.id.sound) {
            // Flips the stored sound preference and shows the icon for the new state. The toast
            // text is the same whichever way the setting moves.
            if (Preferences.getInstance(this).isSoundEnabled()) {
                Preferences.getInstance(this).setSoundEnabled(false);
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sound_off));
            } else {
                Preferences.getInstance(this).setSoundEnabled(true);
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sound_on));
            }
            String text = getString(R.string.all_sound);
            AppUtil.getInstance(this).showToast(text);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Any touch that reaches the activity outside its child views hides the soft keyboard for
        // the focused view. Returning true consumes the event.
        InputMethodManager imm = (InputMethodManager) getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }
}
