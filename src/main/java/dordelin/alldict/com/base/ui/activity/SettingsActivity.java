/*
 * Builds the settings screen from the stored preferences and writes each change back at once, so
 * there is no save step. Two check boxes map straight to boolean keys. Five seek bars go through
 * setUpSeekBar, which turns a stored value into a bar position and each bar move back into a
 * value. Four bars store text sizes under their own keys; the fifth passes a null key, which
 * routes its value to setDelay instead.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import util.Preferences;

// The settings: keyboard on start, paste button, text sizes and the player's delay, each saved on change.
public class SettingsActivity extends AppCompatActivity {

    /**
     * Text sizes run from 10 to 40 in steps of 1, so their bars go from position 0 to 30.
     */
    private static final int MIN_SIZE = 10;
    private static final int MAX_SIZE = 40;
    /**
     * The delay runs from 0 to 10000 in steps of 500, so its bar goes from position 0 to 20.
     */
    private static final int MAX_DELAY = 10000;
    private static final int DELAY_STEP = 500;

    /**
     * Read by the listeners whenever the user changes a control.
     */
    private Preferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must be set before the controls below, since their initial states and their listeners
        // read it.
        prefs = Preferences.getInstance(this);

        CheckBox autoKeyboard = findViewById(R.id.settings_auto_keyboard);
        // The box is checked before its listener is attached, so the initial state is not written
        // back.
        autoKeyboard.setChecked(prefs.isAutoKeyboardEnabled());
        autoKeyboard.setOnCheckedChangeListener((button, checked) -> prefs.setBoolean("auto_keyboard", checked));
        CheckBox pasteButton = findViewById(R.id.settings_paste_button);
        pasteButton.setChecked(prefs.isPasteButtonEnabled());
        pasteButton.setOnCheckedChangeListener((button, checked) -> prefs.setBoolean("paste_button", checked));

        setUpSeekBar(R.id.settings_text_size, R.id.settings_text_size_label, R.string.settings_text_size,
                "text_size", prefs.getTextSize(), MIN_SIZE, MAX_SIZE, 1);
        setUpSeekBar(R.id.settings_result_text_size, R.id.settings_result_text_size_label, R.string.settings_result_text_size,
                "result_text_size", prefs.getResultTextSize(), MIN_SIZE, MAX_SIZE, 1);
        setUpSeekBar(R.id.settings_translation_text_size, R.id.settings_translation_text_size_label, R.string.settings_translation_text_size,
                "translation_text_size", prefs.getTranslationTextSize(), MIN_SIZE, MAX_SIZE, 1);
        setUpSeekBar(R.id.settings_word_text_size, R.id.settings_word_text_size_label, R.string.settings_word_text_size,
                "word_text_size", prefs.getWordTextSize(), MIN_SIZE, MAX_SIZE, 1);
        // The null key marks this as the delay bar.
        setUpSeekBar(R.id.settings_delay, R.id.settings_delay_label, R.string.settings_delay,
                null, (int) prefs.getDelay(), 0, MAX_DELAY, DELAY_STEP);
    }

    /**
     * Wires one bar to its label and its preference; the title string takes the value as its only
     * format argument.
     */
    private void setUpSeekBar(int seekId, int labelId, final int title, final String key, int value, final int min, int max, final int step) {
        final TextView label = findViewById(labelId);
        label.setText(getString(title, value));
        SeekBar seekBar = findViewById(seekId);
        // Bars count steps, not values: (40 - 10) / 1 gives 30 for a text size and (10000 - 0) /
        // 500 gives 20 for the delay. The maximum is set before the progress so the position falls
        // within the new range.
        seekBar.setMax((max - min) / step);
        // A stored delay of 2000 maps to position 4. Integer division drops any remainder, so 1250
        // shows at position 2 while the label still reads 1250.
        seekBar.setProgress((value - min) / step);
        // Attached after the bar is positioned, so setting up the bar saves nothing.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the position back to a value: position 7 on the delay bar gives 0 + 7 * 500
                // = 3500. Every change is saved, whether the user or code moved the bar.
                int newValue = min + progress * step;
                if (key == null) prefs.setDelay(newValue);
                else prefs.setTextSize(key, newValue);
                label.setText(getString(title, newValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate, and it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
