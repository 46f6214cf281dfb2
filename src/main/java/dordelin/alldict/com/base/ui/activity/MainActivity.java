/*
 * Runs the dictionary search screen: text reaches a lookup from typing with suggestions, the
 * keyboard's search action, shared or selected text from other apps, speech recognition, clipboard
 * paste, or tapping a highlighted word. Every path ends in showResults, which asks WordDatabase2
 * for entries and their translations in the other language. On success it pushes the result onto
 * resultCache, records history and has displayResult flatten it into a mixed list for the
 * RecyclerView. The back callback walks resultCache backwards before exiting. The language field,
 * the skipResume flag and the pendingExit flag are shared by the click handlers and lifecycle
 * methods.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import app.adapter.MixedItemAdapter;
import app.adapter.SuggestionAdapter;
import app.data.WordDatabase;
import app.data.WordDatabase2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import item.TextItem;
import item.WordItem;

import model.BookInfo;
import model.LabelHelper;
import model.ResultCache;
import model.SearchResult;
import model.Word;
import model.WordGroup;

import util.AppUtil;
import util.ColorUtil;
import util.DictionaryCache;
import util.Preferences;
import util.Analytics;
import util.Syncer;

import app.ads.AdInitializer;
import app.loader.Loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements TextWatcher, View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    /**
     * Filled only by showResults on a successful lookup; the back callback reads previous() from
     * it and the favorite button reads getCurrent().
     */
    public ResultCache resultCache;

    // UI
    private RecyclerView resultsList;
    private AutoCompleteTextView searchInput;
    /**
     * Receives the clickable highlighted-words TextView when a multi-word search finds nothing;
     * searchText empties and hides it before each new lookup.
     */
    private LinearLayout suggestionLayout;
    /**
     * Snapshot into captureImage by displayResult so the old content can slide away while the new
     * list appears.
     */
    private LinearLayout captureLayout;
    private TextView languageLabel;
    private FloatingActionButton favoriteFab;
    private FloatingActionButton pasteFab;
    /**
     * Its icon is swapped by onTextChanged: a paste icon while the box is empty, a clear icon
     * otherwise, matching the two branches of the clear click.
     */
    private ImageButton clearButton;
    private ImageView captureImage;
    private AdView adView;

    // Data / State
    private SuggestionAdapter suggestionAdapter;
    /**
     * Registered in onCreate; startVoiceSearch checks it for null before launching.
     */
    private ActivityResultLauncher<Intent> speechLauncher;

    // Configs
    private int language;                 // the language number used by AppUtil and the database
    /**
     * Set by the first back press when nothing is cached and no initial query exists, so a second
     * press exits; displayResult clears it, so showing a result restarts the count.
     */
    private boolean pendingExit;
    /**
     * Set right after this activity starts another screen, so the next onResume skips auto-focus
     * and the keyboard; onResume then clears it.
     */
    private boolean skipResume = false;
    /**
     * When non-null, back and the toolbar up arrow finish the activity instead of using the
     * double-press exit.
     */
    private Word initialQuery = null;     // may be filled from the Intent's langId/name

    /* -------------------------------------------------------------
     * Lifecycle
     * ------------------------------------------------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ads view is looked up inside loadAd, so ads can start before the other views are
        // bound.
        super.onCreate(savedInstanceState);

        // media volume control
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // view
        setContentView(R.layout.activity_search);

        // ads
        if (AppUtil.showAds()) {
            loadAd();
            // initialize the ads SDK
            new AdInitializer(this);
        }

        // findViewById
        searchInput         = findViewById(R.id.searchtext);
        suggestionLayout    = findViewById(R.id.suggestion);
        captureLayout       = findViewById(R.id.wordinfolayout);
        ImageButton clear   = findViewById(R.id.clear);
        ImageButton history = findViewById(R.id.history);
        ImageButton config  = findViewById(R.id.settings);
        ImageButton about   = findViewById(R.id.about);
        ImageButton myWords = findViewById(R.id.mywords);
        ImageButton exit    = findViewById(R.id.close);
        ImageButton trans   = findViewById(R.id.translator);
        languageLabel       = findViewById(R.id.selectLang);
        resultsList         = findViewById(R.id.listWords);
        captureImage        = findViewById(R.id.captureImage);

        // Kept as a field because onTextChanged must change this button's icon.
        clearButton = clear;

        // RecyclerView
        resultsList.setLayoutManager(new LinearLayoutManager(this));

        // listeners
        history.setOnClickListener(this);
        config.setOnClickListener(this);
        about.setOnClickListener(this);
        myWords.setOnClickListener(this);
        exit.setOnClickListener(this);
        trans.setOnClickListener(this);
        languageLabel.setOnClickListener(this);
        clear.setOnClickListener(this);

        // Long presses only show a toast naming the button.
        history.setOnLongClickListener(this);
        config.setOnLongClickListener(this);
        about.setOnLongClickListener(this);
        myWords.setOnLongClickListener(this);
        exit.setOnLongClickListener(this);
        trans.setOnLongClickListener(this);

        // The box sends suggestion taps to onItemClick, each edit to onTextChanged, and the
        // keyboard's search key to onEditorAction.
        searchInput.setOnItemClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);

        // drop-down anchor
        searchInput.setDropDownAnchor(R.id.searchAnchorLayout);

        // FAB
        favoriteFab = findViewById(R.id.fab);
        pasteFab = findViewById(R.id.fab2);

        favoriteFab.setOnClickListener(this);
        pasteFab.setOnClickListener(this);

        // cache
        resultCache = new ResultCache();
        // Read before updateLanguageLabel, which depends on it; the label click later keeps this
        // field and AppUtil in step.
        language = AppUtil.getInstance(MainActivity.this).getLanguage();

        // language label
        updateLanguageLabel();

        // speech
        registerSpeechLauncher();

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);

        // Intent extras (a langId / name passed in is looked up at once)
        initialQuery = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only a "langId" key triggers a lookup; the word's text comes from the "name" extra.
            if (extras.containsKey("langId")) {
                String value = extras.getString("name");
                int lang = extras.getInt("langId");
                initialQuery = new Word(value, lang);
            }

            // An "exercises" extra opens the most recent favorite list at once.
            if (extras.containsKey("exercises")) {
                openFavoriteView();
            }
        }

        ActionBar actionBar = getSupportActionBar();

        // The lookup runs and the up arrow is enabled only when an action bar exists;
        // onOptionsItemSelected finishes on that up arrow.
        if (actionBar != null && initialQuery != null) {

            selectSuggestion(initialQuery);

            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Syncer.getInstance(this).start();
        // These run after all views are bound because they call searchText, which writes to the
        // search box and the suggestion layout.
        handleSendIntent();
        handleProcessText();
        new Analytics(this);
        new Loader(this);

        registerBackCallback();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is needed because handleSendIntent and handleProcessText
        // read getIntent() rather than the argument.
        setIntent(intent);
        if (intent.hasExtra("exercises")) {
            openFavoriteView();
        }
        handleSendIntent();
        handleProcessText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateFabVisibility();
        updateLanguageLabel();

        // Auto-focus only happens when the preference is on and the activity is not returning from
        // a screen it opened itself; the keyboard request is posted 200 ms later, after focus and
        // selection have been set.
        if (!skipResume && Preferences.getInstance(this).isAutoKeyboardEnabled()) {
            searchInput.requestFocus();
            searchInput.selectAll();
            searchInput.postDelayed(() -> showKeyboard(), 200);
        }

        // Cleared on every resume, so the skip covers just one return.
        skipResume = false;
    }

    public void registerBackCallback() {

        // Created enabled, so this callback takes over every back press while the activity is
        // alive.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // A cached earlier result is shown again through displayResult, which does not add
                // it back to the cache.
                SearchResult result = resultCache.previous();

                // ====== cached results: back to the previous one ======
                if (result != null) {
                    displayResult(result);
                    return;
                }

                // ====== nothing cached: main screen ======
                if (initialQuery != null) {
                    // Opened with a word by another screen: back returns there at once.
                    finish();
                    return;
                }

                if (pendingExit) {
                    finish();
                } else {
                    pendingExit = true;
                    AppUtil.getInstance(MainActivity.this)
                            .showToast(getString(R.string.press_again));
                }
            }
        };

        getOnBackPressedDispatcher()
                .addCallback(this, callback);
    }

    /* -------------------------------------------------------------
     * Search / show results
     * ------------------------------------------------------------- */

    /** Looks up the input and shows the results; with none, shows the input's known words highlighted (a tap looks one up) */
    private void showResults(Word word) {

        // Hidden until displayResult shows a result with entries.
        favoriteFab.setVisibility(View.GONE);

        SearchResult searchResult = findResults(word);

        // Null entries means findResults found no candidate whose translations carried groups.
        if (searchResult.getEntries() == null) {

            // Reads the raw box text, not word.getName(), so the fallback uses whatever the user
            // typed.
            String searchText = searchInput.getText().toString();
            String[] wordArray = searchText.split(" ");
            int wordCount = wordArray.length;

            // Only input of two or more space-separated tokens gets the clickable highlight view;
            // a single unknown word just gets the toast.
            if (wordCount > 1) {

                TextView textView = new TextView(suggestionLayout.getContext());
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Punctuation is stripped first so a token such as "cat," can still match "cat" in
                // the database.
                textView.setText(highlightWords(
                                searchText.replace(",", "")
                                        .replace("(", "")
                                        .replace(")", "")
                                        .replace("[", "")
                                        .replace("]", "")
                                        .replace(".", "")),
                                TextView.BufferType.SPANNABLE);

                textView.setTextSize(Preferences.getInstance(MainActivity.this).getTextSize() * 3 / 2);

                suggestionLayout.setVisibility(View.VISIBLE);
                suggestionLayout.addView(textView);
            }

            AppUtil.getInstance(getApplicationContext()).showToast(getString(R.string.not_found));

        } else {

            if (searchResult.getEntries().size() > 0) {

                // A result is cached and added to history only when it has at least one entry, so
                // the back stack and history hold found words only.
                resultCache.add(searchResult);

                WordDatabase
                        .getInstance(this)
                        .addToHistory(searchResult.getWord());

                displayResult(searchResult);

            } else {
                AppUtil.getInstance(getApplicationContext()).showToast(getString(R.string.not_found));
            }
        }
    }

    /** Makes the words the dictionary holds clickable; a click looks the word up */
    private SpannableStringBuilder highlightWords(String inputText) {

        // Input is cut to 150 characters, which limits the text shown and the number of words
        // checked.
        if (inputText.length() > 150) {
            inputText = inputText.substring(0, 150);
        }

        final String text = inputText;
        final String[] words = text.split(" ");

        SpannableStringBuilder spannableText = new SpannableStringBuilder(text);

        int wordIndex = 0;
        for (final String word : words) {

            // if the dictionary holds the word, make it clickable
            if (WordDatabase2.getInstance(this.getApplicationContext()).wordExists(word, language)) {
                // the word's start position in text
                StringBuilder prefix = new StringBuilder();
                // The start offset is the total length of the earlier tokens plus one per
                // separating space. For "red big cat", "cat" has prefix "redbig" (6) plus 2
                // spaces, so it starts at 8 and ends at 11. Empty tokens from repeated spaces keep
                // their index with length 0, so offsets stay correct.
                for (int i = 0; i < wordIndex; i++) {
                    prefix.append(words[i]);
                }

                int startIndex = prefix.length() + wordIndex;
                int endIndex = startIndex + word.length();
                final String finalWord = text.substring(startIndex, startIndex + word.length());

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // a click looks the word up
                        searchInput.setText(finalWord);
                        searchInput.setSelection(finalWord.length());
                        searchInput.dismissDropDown();
                        // Looks the tapped word up in the language that was current when the span
                        // was built.
                        selectSuggestion(new Word(finalWord, language));
                    }
                };

                // Flag 0 means no special span inclusion behaviour.
                spannableText.setSpan(clickableSpan, startIndex, endIndex, 0);

            }

            wordIndex++;
        }

        return spannableText;
    }

    /** Finds the dictionary entries of the given Word */
    private SearchResult findResults(Word word) {

        // Always returns a SearchResult carrying the word; entries stay unset when nothing usable
        // is found, which showResults treats as not found.
        SearchResult singleResult = new SearchResult();
        singleResult.setWord(word);

        List<LabelHelper> wordDataSetList = new ArrayList<>();

        ArrayList<LabelHelper> fullResults = WordDatabase2.getInstance(getApplicationContext()).findWords(word);
        if (fullResults.size() != 0) {

            for (int i = 0; i < fullResults.size(); i++) {

                // Each candidate gets its translations loaded in the opposite language of the
                // searched word.
                LabelHelper wordDataSet = WordDatabase2.getInstance(this).loadTranslations(fullResults.get(i), AppUtil.getOppositeLangId(word.getLangId()));

                // Candidates with no translation groups are dropped.
                if (wordDataSet != null && wordDataSet.getGroups() != null) {
                    wordDataSetList.add(wordDataSet);
                }
            }

            // Entries are set only when at least one candidate survived, so they are never set to
            // an empty list here.
            if (wordDataSetList.size() > 0) {
                singleResult.setEntries(wordDataSetList);
            }
        }

        return singleResult;
    }

    /**
     * Shows a SearchResult in the list, as WordItems and TextItems mixed
     */
    private void displayResult(SearchResult searchResult) {

        // Any shown result resets the double-press exit.
        pendingExit = false;

        String word = searchResult.getWord().getName();

        // Setting the text fires onTextChanged, which can reload suggestions; the dropDown is
        // dismissed at the end for that reason.
        searchInput.setText(word);
        searchInput.setSelection(word.length());

        // The snapshot uses the layout's current size; before the first layout the width is 0,
        // captureView returns null and the image is simply cleared.
        int wordInfoLayoutWidth = captureLayout.getWidth();
        int wordInfoLayoutHeight = captureLayout.getHeight();

        captureImage.setImageBitmap(
                captureView(captureLayout, wordInfoLayoutWidth, wordInfoLayoutHeight));

        // Slides the snapshot left by the layout's full width over 300 ms; setFillAfter keeps it
        // off screen once done.
        TranslateAnimation animate = new TranslateAnimation(
                Animation.ABSOLUTE,
                0.0f,
                Animation.ABSOLUTE,
                -captureLayout.getWidth(),
                Animation.ABSOLUTE,
                0.0f,
                Animation.ABSOLUTE,
                0.0f);

        animate.setFillAfter(true);
        animate.setDuration(300);

        captureImage.startAnimation(animate);

        // Flattens each entry into a WordItem, then for each group a TextItem header followed by
        // its translation items. One entry with groups of 3 and 1 words gives 7 list rows.
        if (searchResult.getEntries() != null) {

            List<LabelHelper> wordDataSetList = searchResult.getEntries();

            ArrayList<Object> mixedItemArrayList = new ArrayList<>();

            for (LabelHelper wordDataSet : wordDataSetList) {

                mixedItemArrayList.add(new WordItem(wordDataSet));

                Word originalWord = new Word(wordDataSet.getName(), wordDataSet.getLangId());
                // Each translation is tagged with its source word's name, language and id, so the
                // list adapter can trace a row back to the entry.
                originalWord.setId(wordDataSet.getId());

                for (WordGroup wordDataGroup : wordDataSet.getGroups()) {

                    mixedItemArrayList.add(new TextItem(wordDataGroup.getName()));

                    for (LabelHelper wordDataSetItem : wordDataGroup.getWords()) {
                        wordDataSetItem.setOriginalWord(originalWord);
                        mixedItemArrayList.add(wordDataSetItem);
                    }
                }
            }

            // Row 0 is the first entry's WordItem; its entry is stored in the shared
            // DictionaryCache.
            DictionaryCache.currentEntry = ((WordItem) mixedItemArrayList.get(0)).getEntry();

            MixedItemAdapter adapter = new MixedItemAdapter(mixedItemArrayList, MainActivity.this);
            resultsList.setAdapter(adapter);
            resultsList.scrollToPosition(0);

            favoriteFab.setVisibility(View.VISIBLE);
        }

        searchInput.dismissDropDown();
    }

    /* -------------------------------------------------------------
     * Helpers
     * ------------------------------------------------------------- */

    /** Puts the text in the search box and looks it up */
    private void searchText(String inputString) {

        // Null or empty input is ignored.
        if (inputString != null && inputString.length() > 0) {

            AppUtil.hideKeyboard(this, searchInput);

            // trim leading and trailing whitespace
            inputString = inputString.replaceAll("\\s+$", "").replaceAll("^\\s+", "");

            searchInput.setText(inputString);
            searchInput.setSelection(inputString.length());
            searchInput.dismissDropDown();

            // Removes the highlight view left by an earlier failed multi-word search.
            suggestionLayout.removeAllViews();
            suggestionLayout.setVisibility(View.GONE);

            showResults(new Word(inputString, language));
        }
    }

    /** Starts the system's speech recognition; the result goes into the search box */
    private void startVoiceSearch() {

        // Language 0 uses the en-GB recogniser locale; any other value uses bn-BD.
        String localecode = language == 0 ? "en-GB" : "bn-BD";

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, localecode);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, localecode);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, localecode);
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, localecode);

        // With no speech recogniser installed the launch throws; the user gets a toast and is sent
        // to a store listing, and if no store app exists that second failure is ignored.
        try {
            if (speechLauncher != null) {
                speechLauncher.launch(intent);
            }
        } catch (ActivityNotFoundException a) {
            AppUtil.getInstance(this).showToast(getString(R.string.error_no_speech_recognition));

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.google.android.googlequicksearchbox"));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /** Shows the keyboard */
    private void showKeyboard() {
        // Used only from onResume's delayed call; the other places use AppUtil.showKeyboard.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
    }

    /** Closes the Activity */
    public void closeActivity() {
        finish();
    }

    /* -------------------------------------------------------------
     * View capture
     * ------------------------------------------------------------- */

    /** Draws the view on a bitmap (for the transition animation) */
    private Bitmap captureView(View view, int width, int height) {

        // A zero width means the view has not been laid out yet, so no bitmap is made.
        if (width == 0) {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // The theme background is painted first so transparent parts of the view do not show
        // through during the slide.
        canvas.drawColor(
                ColorUtil.getColor(this, R.color.background));

        // The view is laid out at the origin with the given size before drawing, so it lands at
        // the bitmap's top-left corner.
        view.layout(0, 0, width, height);
        view.draw(canvas);

        return bmp;
    }

    /* -------------------------------------------------------------
     * ActivityResultLauncher setup (speech)
     * ------------------------------------------------------------- */

    /** Registers the speech recognition callback (AndroidX Activity Result API) */
    private void registerSpeechLauncher() {
        speechLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSpeechResult
        );
    }

    /** Handles the speech recognition result */
    private void onSpeechResult(ActivityResult result) {

        // Cancelled or failed recognition, or a missing data intent, changes nothing.
        if (result.getResultCode() == RESULT_OK) {

            Intent data = result.getData();

            if (data != null) {

                List<String> res = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);

                // Only the first, most likely candidate is used.
                String searchWord = res.get(0);

                if (searchWord.length() > 0) {
                    searchInput.setText(searchWord);
                    searchText(searchWord);
                }
            }
        }
    }

    /* -------------------------------------------------------------
     * Other helpers
     * ------------------------------------------------------------- */

    private void updateFabVisibility() {
        // Re-checked on every resume so a change made in settings shows on return.
        if (Preferences.getInstance(this).isPasteButtonEnabled()) {
            pasteFab.setVisibility(View.VISIBLE);
        } else {
            pasteFab.setVisibility(View.GONE);
        }
    }

    private void updateLanguageLabel() {
        if (language == 0) {
            languageLabel.setText(AppUtil.getLanguageCode(0).toUpperCase(Locale.getDefault()));
        } else {
            languageLabel.setText(AppUtil.getLanguageCode(1).toUpperCase(Locale.getDefault()));
        }
    }

    private void handleProcessText() {
        // EXTRA_PROCESS_TEXT exists only from API 23, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            CharSequence message = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);

            if (message != null) {
                searchText(message.toString());
            }
        }
    }

    private void handleSendIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only plain-text shares are searched; other shared types are ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type)) {
            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

            if (sharedText != null && sharedText.length() > 0) {
                searchText(sharedText);
            }
        }
    }

    private void loadAd() {

        adView = findViewById(R.id.adViewMain);

        // Hidden until an ad actually loads, so a failed request leaves no empty space.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /* -------------------------------------------------------------
     * Navigation helper
     * ------------------------------------------------------------- */

    private void openFavoriteView() {
        // Opens the most recently used favorite list, passing its fields as the extras the list
        // screen reads, plus "exercises".
        BookInfo bookInfo = WordDatabase.getInstance(
                this.getApplicationContext()).getLastFavorite();

        Intent intent = new Intent(
                getApplicationContext(), FavoriteViewActivity.class);

        intent.putExtra("id", bookInfo.getId());
        intent.putExtra("image", bookInfo.getImage());
        intent.putExtra("color", bookInfo.getColor());
        intent.putExtra("name", bookInfo.getName());
        intent.putExtra("exercises", "true");

        this.startActivity(intent);
        // Prevents the keyboard from popping up when the user comes back.
        skipResume = true;
    }

    private void openAddFavorite() {
        Intent intent = new Intent(
                MainActivity.this, AddFavActivity.class);

        MainActivity.this.startActivity(intent);
        skipResume = true;
    }

    /**
     * Also used for the initial query and for highlighted-word taps; unlike searchText it neither
     * trims the text nor clears the suggestion layout.
     */
    public void selectSuggestion(Word word) {
        AppUtil.hideKeyboard(this, searchInput);

        searchInput.setText(word.getName());
        searchInput.setSelection(word.getName().length());
        searchInput.dismissDropDown();

        showResults(word);
    }

    /* -------------------------------------------------------------
     * AutoCompleteTextView (suggestions)
     * ------------------------------------------------------------- */

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Uses the box's whole text length, not the changed range in the arguments.
        int wordLength = searchInput.getText().length();

        if (wordLength == 0) {
            clearButton.setImageResource(R.drawable.ic_paste);
        } else {
            clearButton.setImageResource(R.drawable.ic_clear);
        }

        // Suggestions are fetched only from two characters up; a single character leaves the old
        // adapter in place.
        if (wordLength > 1) {
            //get related word list
            List<String> suggestions = WordDatabase2.getInstance(MainActivity.this)
                    .findSuggestions(new Word(searchInput.getText().toString(), language));

            //set adapter
            if (suggestionAdapter == null) {
                // The adapter is created once and then updated in place on later edits.
                suggestionAdapter = new SuggestionAdapter(getApplicationContext(), suggestions);
            } else {
                suggestionAdapter.updateItems(suggestions);
            }

            searchInput.setAdapter(suggestionAdapter);
        }
    }

    /* -------------------------------------------------------------
     * Clicks / list clicks
     * ------------------------------------------------------------- */

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The clear button doubles as paste: with text it clears the box and shows the keyboard;
        // when empty it searches the clipboard text, or shows the keyboard if the clipboard is
        // empty.
        if (id == R.id.clear) {

            if (searchInput.getText().toString().length() > 0) {
                searchInput.setText("");
                AppUtil.showKeyboard(MainActivity.this, searchInput);
            } else {

                String searchText = AppUtil.getInstance(getApplication()).getClipboardText();

                if (searchText.length() > 0) {
                    searchInput.setText(searchText);
                    searchText(searchText);
                } else {
                    AppUtil.showKeyboard(MainActivity.this, searchInput);
                }
            }

            searchInput.dismissDropDown();

        } else if (id == R.id.about) {

            Intent intent_about = new Intent(
                    MainActivity.this, AboutActivity.class);

            MainActivity.this.startActivity(intent_about);
            skipResume = true;

        } else if (id == R.id.mywords) {

            Intent intent = new Intent(
                    MainActivity.this, FavoriteActivity.class);

            MainActivity.this.startActivity(intent);
            skipResume = true;

        } else if (id == R.id.translator) {

            Intent intent = new Intent(
                    MainActivity.this, TranslatorActivity.class);

            MainActivity.this.startActivity(intent);
            skipResume = true;

        } else if (id == R.id.close) {

            closeActivity();

        } else if (id == R.id.history) {

            Intent intent_history = new Intent(
                    MainActivity.this, HistoryActivity.class);

            MainActivity.this.startActivity(intent_history);
            skipResume = true;

        } else if (id == R.id.settings) {

            Intent intent_config = new Intent(
                    MainActivity.this, SettingsActivity.class);

            MainActivity.this.startActivity(intent_config);
            skipResume = true;

        } else if (id == R.id.selectLang) {

            // The local value and AppUtil's stored language are flipped together, since onCreate
            // reads the stored one back.
            if (language == 0) {
                language = 1;
            } else {
                language = 0;
            }

            AppUtil.getInstance(MainActivity.this).switchLanguage();
            updateLanguageLabel();

        } else if (id == R.id.fab) {

            // The current cached result is handed to AddFavActivity through DictionaryCache before
            // it opens.
            DictionaryCache.selectedResult = resultCache.getCurrent();
            openAddFavorite();

        } else if (id == R.id.fab2) {

            // Selecting all lets a paste or new typing replace the old query.
            AppUtil.showKeyboard(MainActivity.this, searchInput);
            searchInput.selectAll();
        }
    }

    @Override
    public boolean onLongClick(View v) {

        int id = v.getId();

        if (id == R.id.about) {
            AppUtil.getInstance(MainActivity.this).showToast(getString(R.string.about));
        } else if (id == R.id.mywords) {
            AppUtil.getInstance(MainActivity.this).showToast(getString(R.string.my_words));
        } else if (id == R.id.close) {
            AppUtil.getInstance(MainActivity.this).showToast(getString(R.string.exit));
        } else if (id == R.id.history) {
            AppUtil.getInstance(MainActivity.this).showToast(getString(R.string.history));
        } else if (id == R.id.settings) {
            AppUtil.getInstance(MainActivity.this).showToast(getString(R.string.settings));
        } else if (id == R.id.translator) {
            AppUtil.getInstance(MainActivity.this).showToast(getString(R.string.translator));
        }

        // Returns true for any view, so the long press is always consumed.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {

        // The index refers to the adapter's current suggestion list.
        searchText(suggestionAdapter.getItem(index));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow finishes only for an activity opened with an initial query; the press is
        // consumed either way.
        if (id == android.R.id.home) {
            if (initialQuery != null) {
                finish();
            }
            return true;
        } else if (id == R.id.speak) {
            startVoiceSearch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long back press closes the activity even when cached results remain.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The search key is consumed even when the box is empty, so the keyboard does not act on
        // it further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String searchText = searchInput.getText().toString();

            if (searchText.length() > 0) {
                searchText(searchText);
            }

            return true;
        }

        return false;
    }
}
