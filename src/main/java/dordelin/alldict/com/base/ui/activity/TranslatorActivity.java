/*
 * Runs a two-language translation screen. Text arrives by typing, Enter, paste, speech
 * recognition, a share intent or a process-text intent, and each route ends in translate, which
 * replaces any running TranslationTask and appends translated segments to the output view on the
 * UI thread. languageIndex, read from AppUtil, sets the translation direction, the speech locale
 * and the audio language each speak button uses, and swapLanguages flips it. speakText runs a
 * worker thread that downloads audio per segment and feeds AudioPlayer; onStop stops both. A
 * banner ad loads on each onStart and chains interstitial loading, and each translation start
 * counts toward showing an interstitial.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import model.Word;

import service.AudioDownloader;
import service.TextSplitter;
import service.Translator;

import util.AppUtil;
import util.AudioPlayer;
import util.TranslationTask;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click listener for the copy, share, paste/clear, mic, speak and search buttons; the
 * two swap controls use their own lambdas instead.
 */
public class TranslatorActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private ImageButton swapButton;
    private TextView sourceLabel;
    private TextView targetLabel;
    private EditText inputText;
    private TextView outputText;
    private ImageButton pasteOrClearButton;
    private ImageButton shareButton;
    private ImageButton copyButton;
    private ImageButton speakSourceButton;
    private ImageButton speakTargetButton;
    private ImageButton searchButton;
    private InputMethodManager inputMethodManager;
    private AdView adView;
    /**
     * Most recent task started by translate, kept so cancelTranslation can stop it before a new
     * one starts or when the input is cleared.
     */
    private TranslationTask translationTask;
    /**
     * Worker that downloads and plays speech; it is interrupted when a new speak request arrives
     * and in onStop.
     */
    private Thread speechThread;
    /**
     * Direction flag from AppUtil: 0 means language 0 to language 1 and any other value the
     * reverse, as read by translate, speakText and startSpeechRecognition.
     */
    private int languageIndex;
    /**
     * Raised by each translation start and reset to 0 once it reaches 10 and a show is attempted.
     */
    int interstitialCounter = 5;
    /**
     * Loaded interstitial ready to show, or null when none has loaded, after it was dismissed, or
     * after it failed to show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Registered in onCreate; its result is handed to onSpeechResult.
     */
    private ActivityResultLauncher speechLauncher;

    /**
     * Turns a clipboard item into text: its plain text if present, else the content behind its URI
     * read as UTF-8 text, else its intent as an intent-scheme URI, else an empty string.
     */
    private CharSequence readClipItem(Context context, ClipData.Item item) {
        CharSequence text = item.getText();
        if (text != null) return text;
        Uri uri = item.getUri();
        if (uri != null) {
            FileInputStream input = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                AssetFileDescriptor descriptor = resolver.openTypedAssetFileDescriptor(uri, "text/*", null);
                input = descriptor.createInputStream();
                Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8);
                StringBuilder builder = new StringBuilder(128);
                char[] buffer = new char[8192];
                // Appends each chunk of up to 8192 chars until the reader signals end of stream.
                for (int read; (read = reader.read(buffer)) > 0; )
                    builder.append(buffer, 0, read);
                return builder.toString();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                // On a read error the exception's text becomes the clip text, and that string is
                // what gets pasted and translated.
                return e.toString();
            } finally {
                // The stream is closed on every exit path, including the returns inside the try
                // block.
                if (input != null)
                    try {
                        input.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
            }
            // Reached when the URI could not be opened as text; the URI itself is returned as the
            // text.
            return uri.toString();
        }
        Intent intent = item.getIntent();
        return intent != null ? intent.toUri(Intent.URI_INTENT_SCHEME) : "";
    }

    /**
     * Shows the interstitial only if one has finished loading; otherwise it only logs, and the
     * counter in onPreExecute is still reset.
     */
    private void showInterstitialAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("AdmobTag", "The interstitial ad wasn't ready yet.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts the EXTRA_TEXT of a plain-text share into the input and translates it; a share without
     * that extra is ignored.
     */
    private void handleSharedText(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            inputText.setText(text);
            translate(text);
        }
    }

    /**
     * Hides the soft keyboard through the input field's window token; onPreExecute calls it at the
     * start of each translation.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    /**
     * Takes the first recognition alternative as input and translates it; a cancelled result,
     * missing data or empty text leaves the screen unchanged.
     */
    private void onSpeechResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speech != null) {
                    String text = speech.get(0);
                    if (text.length() > 0) {
                        inputText.setText(text);
                        translate(text);
                    }
                }
            }
        }
    }

    /**
     * Both swap controls lead to animateSwap, so tapping either the button or its surrounding
     * layout rotates the button and swaps the languages.
     */
    private void onSwapButtonClick(View v) {
        animateSwap();
    }

    private void onSwapLayoutClick(View v) {
        animateSwap();
    }

    /**
     * Makes Enter translate the current input instead of inserting a newline.
     */
    private boolean onInputKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                String text = inputText.getText().toString();
                if (text.length() != 0)
                    translate(text);
                // Enter key-down is consumed even when the input is empty, so the field never gets
                // a newline; other keys and key-up events return false and are handled normally.
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the banner until an ad arrives, and starts an interstitial load whether the banner
     * loads or fails, so interstitial loading depends on onStart calling this.
     */
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        try {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        // The banner becomes visible only after a successful load.
                        TranslatorActivity.this.adView.setVisibility(View.VISIBLE);
                        loadInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Hides the banner again when the ad reports that it was closed.
                    TranslatorActivity.this.adView.setVisibility(View.GONE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads one interstitial into interstitialAd. After it is dismissed the field is cleared and a
     * new load starts, so one stays ready between shows.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_app_open_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no ad, and showInterstitialAd then only logs until another
                // load succeeds.
                interstitialAd = null;

            }

            @Override
            public void onAdLoaded(InterstitialAd o) {
                setInterstitial((InterstitialAd) o);

            }

            public void setInterstitial(InterstitialAd interstitialAd2) {
                interstitialAd = interstitialAd2;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show clears the ad without reloading, so the next interstitial
                        // comes from a later banner callback.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });

    }

    /**
     * Must run during onCreate, because AndroidX allows registerForActivityResult only before the
     * activity reaches STARTED.
     */
    private void registerSpeechLauncher() {
        speechLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onSpeechResult(result)
        );
    }

    /**
     * Reads the first item of the primary clip through readClipItem; a missing clipboard service
     * or no primary clip gives an empty string.
     */
    private String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;

        if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            return readClipItem(context, item).toString();
        }
        return "";
    }

    /**
     * Handles text selected in another app and sent with the process-text action;
     * EXTRA_PROCESS_TEXT exists only from API 23, hence the version check.
     */
    private void handleProcessText() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = getIntent();
            CharSequence data = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);

            if (data != null) {
                inputText.setText(data.toString());
                translate(data.toString());
            }
        }

    }

    /**
     * Starts the system speech recognizer for the current source language; its result comes back
     * through speechLauncher to onSpeechResult.
     */
    private void startSpeechRecognition() {
        // Direction 0 listens with the first locale tag and any other value with the second.
        String language = languageIndex == 0 ? "en-GB" : "bn-BD";
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, language);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language);
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, language);

        // With no recognizer installed, launch throws ActivityNotFoundException. The user then
        // gets a toast and the market URI is opened; if no app handles that URI, nothing more
        // happens.
        try {
            if (speechLauncher != null) {
                speechLauncher.launch(intent);
            }
        } catch (ActivityNotFoundException ex) {
            AppUtil.getInstance(this).showToast(getString(R.string.error_no_speech_recognition));
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            appIntent.setData(Uri.parse("market://details?id=com.google.android.googlequicksearchbox"));
            try {
                startActivity(appIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * AppUtil flips the stored direction first and languageIndex is re-read from it, so the
     * translate call below already uses the new direction when doInBackground reads languageIndex.
     */
    private void swapLanguages() {
        AppUtil.getInstance(this).switchLanguage();
        languageIndex = AppUtil.getInstance(this).getLanguage();

        String text = inputText.getText().toString();
        if (text.length() > 0)
            translate(text);

        TranslateAnimation srcAnimation = new TranslateAnimation(0, 100, 0, 0);
        srcAnimation.setDuration(150);
        srcAnimation.setFillAfter(true);
        sourceLabel.startAnimation(srcAnimation);

        TranslateAnimation tgtAnimation = new TranslateAnimation(0, -100, 0, 0);
        tgtAnimation.setDuration(150);
        tgtAnimation.setFillAfter(true);
        targetLabel.startAnimation(tgtAnimation);

        // The label texts are exchanged directly, so the source label always names the language
        // being translated from without reloading names from AppUtil.
        String sourceValue = sourceLabel.getText().toString();
        String targetValue = targetLabel.getText().toString();
        sourceLabel.setText(targetValue);
        targetLabel.setText(sourceValue);

        // Each label then slides from a 100-pixel offset back to its place over 150 ms, the source
        // label from the right and the target label from the left.
        srcAnimation = new TranslateAnimation(100, 0, 0, 0);
        srcAnimation.setDuration(150);
        srcAnimation.setFillAfter(true);
        sourceLabel.startAnimation(srcAnimation);

        tgtAnimation = new TranslateAnimation(-100, 0, 0, 0);
        tgtAnimation.setDuration(150);
        tgtAnimation.setFillAfter(true);
        targetLabel.startAnimation(tgtAnimation);
    }

    /**
     * Short toast centred on screen, used to confirm a copy.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Speaks the input (side 0) or the output (any other side) in that text's language. For
     * example, side 0 with languageIndex 1 uses code 1, while the output side always gets the
     * opposite code.
     */
    private void speakText(int side) {

        try {
            String text;
            final String language_code;

            if (side == 0) {
                text = inputText.getText().toString();
                language_code = languageIndex == 1 ? AppUtil.getLanguageCode(1) : AppUtil.getLanguageCode(0);
            } else {
                text = outputText.getText().toString();
                language_code = languageIndex == 1 ? AppUtil.getLanguageCode(0) : AppUtil.getLanguageCode(1);
            }

            // Speech text is split with a limit of 200, separate from the 300 used for
            // translation, and each segment is fetched as its own audio clip.
            final ArrayList<String> segments = TextSplitter.split(text, 200);
            // Interrupting the previous worker makes it quit after its current download instead of
            // queueing stale audio.
            if (speechThread != null) speechThread.interrupt();
            speechThread = new Thread() {
                @Override
                public void run() {
                    // Stops current playback before the first download, so a new request replaces
                    // what is playing rather than following it.
                    AudioPlayer.getInstance(TranslatorActivity.this).stop();
                    for (String seg : segments) {
                        byte[] audio = AudioDownloader.download(language_code, seg);
                        // Interruption is checked only after each blocking download, so a
                        // cancelled worker may finish one download but never plays it.
                        if (isInterrupted()) return;
                        // While audio plays, later clips are wrapped in Word and queued; otherwise
                        // a clip plays at once. Segment 1 therefore starts immediately and
                        // segments 2 onward wait behind it.
                        if (AudioPlayer.getInstance(TranslatorActivity.this).isPlaying()) {
                            Word word = new Word(audio);
                            AudioPlayer.getInstance(TranslatorActivity.this).enqueue(word);
                        } else {
                            AudioPlayer.getInstance(TranslatorActivity.this).play(audio);
                        }
                    }
                }
            };
            speechThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the current task if one exists; the task's own isCancelled checks then stop any
     * further output.
     */
    private void cancelTranslation() {
        if (translationTask != null) {
            translationTask.cancel();
        }
    }

    /**
     * Rotates the swap button with the rotate_center animation and swaps the languages at the same
     * time.
     */
    private void animateSwap() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
        swapButton.startAnimation(rotate);
        swapLanguages();
    }

    /**
     * Cancels any running translation and starts a new TranslationTask for text. The old task
     * checks isCancelled in its loop and in showResult, so its late segments do not mix into the
     * new output.
     */
    private void translate(String text) {
        cancelTranslation();

        translationTask = new TranslationTask() {
            // Runs on the UI thread. It reveals the result buttons, shows a speak button only
            // where AppUtil reports audio for that side's language, and appends data to the
            // output.
            void showResult(String data) {
                if (!isCancelled()) {
                    progressBar.setVisibility(View.INVISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    copyButton.setVisibility(View.VISIBLE);
                    if (AppUtil.isAudioAvailable(languageIndex)) {
                        speakSourceButton.setVisibility(View.VISIBLE);
                    }
                    if (AppUtil.isAudioAvailable(AppUtil.getOppositeLangId(languageIndex))) {
                        speakTargetButton.setVisibility(View.VISIBLE);
                    }
                    // Segments are appended, so the output grows one segment at a time and is
                    // cleared in onPreExecute. data is never empty here, so out always has a first
                    // character.
                    String out = outputText.getText() + data;

                    // Capitalize the output when the input starts with a capital letter
                    String output = (inputText.getText().length() > 0
                            && inputText.getText().toString().substring(0, 1).toUpperCase(Locale.getDefault())
                            .equals(inputText.getText().toString().substring(0, 1)) ?
                            Character.toString(out.charAt(0)).toUpperCase(Locale.getDefault()) + out.substring(1) : out);

                    // Example: input "Hello" with out "bonjour" shows "Bonjour", while input
                    // "hello" leaves "bonjour". A first input character that uppercasing leaves
                    // unchanged, such as a digit, also capitalizes the output.
                    outputText.setText(output);
                }
            }

            @Override
            public void doInBackground() {
                // languageIndex is read when the task runs, not when translate was called.
                String source_language, target_language;
                if (languageIndex == 0) {
                    source_language = AppUtil.getLanguageCode(0);
                    target_language = AppUtil.getLanguageCode(1);
                } else {
                    source_language = AppUtil.getLanguageCode(1);
                    target_language = AppUtil.getLanguageCode(0);
                }
                // Text is split with a limit of 300 and each segment is translated on its own, so
                // results appear progressively.
                ArrayList<String> segments = TextSplitter.split(text, 300);
                for (String segment : segments) {
                    // Cancellation is checked before and after each network call, so after a
                    // cancel at most the segment in progress finishes, and its result is dropped.
                    if (isCancelled()) {
                        break;
                    }
                    final String result = Translator.translate(segment, source_language, target_language);
                    if (isCancelled()) {
                        break;
                    }
                    // Empty results are skipped, which keeps showResult from indexing into an
                    // empty string.
                    if (result.length() > 0) {
                        try {
                            // Views may be changed only on the main thread, so each result is
                            // posted there.
                            runOnUiThread(() -> showResult(result));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPostExecute() {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPreExecute() {

                // Resets the screen for a new result: the result and search buttons are hidden,
                // the output is cleared and progress is shown.
                hideKeyboard();
                shareButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                speakSourceButton.setVisibility(View.GONE);
                speakTargetButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                outputText.setText("");
                progressBar.setVisibility(View.VISIBLE);
                // The counter starts at 5, so translations one to four raise it to 9 and the fifth
                // reaches 10, attempts a show and resets it to 0. After that, every tenth
                // translation triggers another attempt.
                interstitialCounter++;

                // Show an interstitial ad periodically
                if (interstitialCounter >= 10) {
                    showInterstitialAd();
                    interstitialCounter = 0;
                }
            }
        };

        translationTask.execute();
    }

    /**
     * Routes taps by view id. The clear button pastes and translates when the input is empty, and
     * otherwise clears everything.
     */
    @Override
    public void onClick(View v) {
        if (R.id.button_copy == v.getId()) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the output as plain text and confirms with a toast.
            ClipData clip = ClipData.newPlainText("text label", outputText.getText().toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            showToast(getResources().getString(R.string.text_copied));
        } else if (R.id.button_share == v.getId()) {
            String text = outputText.getText().toString();
            if (text.length() > 0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent, ""));
            }
        } else if (R.id.button_clear == v.getId()) {
            // Any playing speech stops for both paste and clear.
            AudioPlayer.getInstance(this).stop();
            if (inputText.getText().length() == 0) {
                String text = getClipboardText(this);
                if (text.length() > 0) {
                    inputText.setText(text);
                    translate(text);
                }
            } else {
                // Clearing cancels the running translation, hides the result buttons, empties both
                // fields and reopens the keyboard on the input.
                cancelTranslation();
                shareButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                speakSourceButton.setVisibility(View.GONE);
                speakTargetButton.setVisibility(View.GONE);
                inputText.setText("");
                outputText.setText("");
                inputText.requestFocus();
                if (inputMethodManager != null)
                    inputMethodManager.showSoftInput(inputText, 0);
            }
        } else if (R.id.button_mic == v.getId()) {
            startSpeechRecognition();
        } else if (R.id.button_source_speak == v.getId()) {
            speakText(0);
        } else if (R.id.button_target_speak == v.getId()) {
            speakText(1);
        } else if (R.id.button_search == v.getId()) {
            String text = inputText.getText().toString();
            if (text.length() > 0)
                translate(text);
        }
    }

    /**
     * Binds the views, sets the labels from the stored direction, hides the result buttons until a
     * translation exists, wires the listeners, then handles any text passed in by the launching
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        inputText = findViewById(R.id.edittext_source);
        pasteOrClearButton = findViewById(R.id.button_clear);
        ImageButton sourceMicButton = findViewById(R.id.button_mic);
        speakSourceButton = findViewById(R.id.button_source_speak);
        outputText = findViewById(R.id.textview_target);
        copyButton = findViewById(R.id.button_copy);
        speakTargetButton = findViewById(R.id.button_target_speak);
        shareButton = findViewById(R.id.button_share);
        searchButton = findViewById(R.id.button_search);
        progressBar = findViewById(R.id.progress);
        sourceLabel = findViewById(R.id.title_source);
        targetLabel = findViewById(R.id.title_target);
        swapButton = findViewById(R.id.button_swap);
        swapButton.setOnClickListener((View view) -> {
            onSwapButtonClick(view);
        });

        LinearLayout swapLayout = findViewById(R.id.layout_swap);
        swapLayout.setOnClickListener((View v) -> {
            onSwapLayoutClick(v);
        });

        Toolbar topAppBar = findViewById(R.id.topAppBar);
        setSupportActionBar(topAppBar);

        // Label order follows the stored direction, so the source label shows the language being
        // translated from.
        this.languageIndex = AppUtil.getInstance(this).getLanguage();
        if (languageIndex == 0) {
            sourceLabel.setText(AppUtil.getLanguageName(this, 0));
            targetLabel.setText(AppUtil.getLanguageName(this, 1));
        } else {
            sourceLabel.setText(AppUtil.getLanguageName(this, 1));
            targetLabel.setText(AppUtil.getLanguageName(this, 0));
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        copyButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        speakSourceButton.setVisibility(View.GONE);
        speakTargetButton.setVisibility(View.GONE);

        copyButton.setOnClickListener(this);
        pasteOrClearButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        sourceMicButton.setOnClickListener(this);
        speakSourceButton.setOnClickListener(this);
        speakTargetButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Keeps the clear button's icon and the search button in step with the input: empty input
        // shows the paste icon and hides search, matching the paste branch in onClick.
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputText.getText().toString().length() == 0) {
                    pasteOrClearButton.setImageResource(R.drawable.button_paste);
                    searchButton.setVisibility(View.GONE);
                } else {
                    pasteOrClearButton.setImageResource(R.drawable.button_clear);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputText.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            return onInputKey(v, keyCode, event);
        });

        // Registered before the intent handling and before the activity starts, as activity result
        // launchers require.
        registerSpeechLauncher();
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only plain-text SEND intents are handled; other share types open the screen with no
        // input.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent);
            }
        }
        // Runs after the share handling, so a process-text extra, if present, replaces any shared
        // text and starts another translation.
        handleProcessText();
    }

    /**
     * Restores the button visibilities saved by onSaveInstanceState, reading them in the same
     * index order.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            int[] values = savedInstanceState.getIntArray("values");
            if (values != null && values.length > 0) {
                speakSourceButton.setVisibility(values[0]);
                searchButton.setVisibility(values[1]);
                copyButton.setVisibility(values[2]);
                speakTargetButton.setVisibility(values[3]);
                shareButton.setVisibility(values[4]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The array order is speak source, search, copy, speak target, share.
        // onRestoreInstanceState reads by these positions, so both must change together.
        int[] values = new int[]{
                speakSourceButton.getVisibility(),
                searchButton.getVisibility(),
                copyButton.getVisibility(),
                speakTargetButton.getVisibility(),
                shareButton.getVisibility()
        };
        outState.putIntArray("values", values);
    }

    /**
     * The banner loads on every start, and that load in turn starts an interstitial load.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
    }

    /**
     * Stopping the worker and the player keeps speech from continuing while the screen is not
     * visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (speechThread != null) speechThread.interrupt();
        AudioPlayer.getInstance(this).stop();
    }
}
