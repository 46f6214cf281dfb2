/*
 * Edits one stored word and its translations, themed by the color of the group passed in the
 * intent. onCreate loads the word by id and hands its translation list to a TranslationAdapter. On
 * save the adapter rows are compared with the translations re-read from the database, so changed
 * rows are updated, new ones inserted and missing or cleared ones deleted.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TranslationAdapter;
import app.data.WordDatabase;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import model.BookInfo;
import model.ColorProvider;
import model.Word;

import util.AppUtil;

import java.util.List;

public class EditWordActivity extends AppCompatActivity {

    /**
     * Built from the intent extras; its id links newly inserted translations and its color picks
     * the theme.
     */
    private BookInfo group;
    private Word word;
    private EditText wordEdit;
    private EditText transcriptionEdit;
    private TranslationAdapter adapter;


    private int resolveThemeColor(int resId){
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(resId, tv, true);
        return tv.data;
    }

    /**
     * True when any row has non-empty text; an empty list gives false.
     */
    private boolean hasTranslation(List words){
        for(Word word: (List<Word>)words){
            if(word.getName().length() > 0)
                return true;
        }
        return false;
    }

    private void addTranslationRow(View view){
        adapter.addRow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras the activity closes before any layout is set.
        if (extras != null) {
            group = new BookInfo(
                    extras.getInt("id"),
                    extras.getString("name"),
                    extras.getString("color"),
                    extras.getString("image")
            );
            // getInt returns 0 when wordId is absent.
            int id = extras.getInt("wordId");
            word = WordDatabase.getInstance(this).getWordById(id);
        } else {
            finish();
            return;
        }



        ColorProvider colorProvider = ColorProvider.of(group.getColor());

        // setTheme comes before setContentView and before the attribute lookups below, so the
        // layout and bar colors use the group's theme.
        setTheme(colorProvider.getThemeRes());

        int navColor = resolveThemeColor(R.attr.colorBackground);

        int statusColor = resolveThemeColor(R.attr.backed);

        Window window = this.getWindow();
        window.setNavigationBarColor(navColor);
        window.setStatusBarColor(statusColor);

        setContentView(R.layout.activity_edit_word);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        wordEdit = findViewById(R.id.word);
        transcriptionEdit = findViewById(R.id.translation);
        TextView category = findViewById(R.id.category_text);
        RecyclerView translationRecycler = findViewById(R.id.translations_recycler);

        wordEdit.setHintTextColor(Color.parseColor("#DFDFDF"));
        wordEdit.setText(word.getName());
        wordEdit.setHint(AppUtil.getLanguageName(this, word.getLangId()));
        // Puts the cursor after the existing text.
        wordEdit.setSelection(word.getName().length());
        transcriptionEdit.setText(word.getTranscription());
        category.setText(AppUtil.getLanguageName(this, word.getLangId()));
        category.setTextColor(colorProvider.getAccentColor());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        translationRecycler.setLayoutManager(layoutManager);

        CardView headerCard = findViewById(R.id.wordCardView);
        headerCard.setCardBackgroundColor(colorProvider.getAccentColor());

        FloatingActionButton fab = findViewById(R.id.fabAdd);
        fab.setOnClickListener(view -> addTranslationRow(view));

        // The floating button's addRow and getItems on save both go through this adapter.
        adapter = new TranslationAdapter(word.getTranslations(), colorProvider, AppUtil.getCategoryColor(word.getLangId()), this);

        translationRecycler.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if(id == android.R.id.home){
            finish();
            return true;
        }

        if(id == R.id.action_save){
            word.setName(wordEdit.getText().toString());
            word.setTranscription(transcriptionEdit.getText().toString());
            // An empty name saves nothing and keeps the screen open, though the name and
            // transcription are already written into the in-memory word.
            if(word.getName().length() > 0) {
                List<Word> newWords = adapter.getItems();
                // Stored translations before the edit; whatever is left in this list after the
                // loop gets deleted.
                List<Word> oldWords = WordDatabase.getInstance(this).getWordById(word.getId()).getTranslations();

                // Nothing is saved unless at least one translation has text.
                if(hasTranslation(newWords)) {
                    WordDatabase.getInstance(this).updateWord(word);
                    for (Word translation : newWords) {
                        // A positive id means an existing row: it is updated if non-empty, and
                        // only then removed from oldWords, so a row cleared to empty is deleted
                        // below. Rows without an id are inserted if non-empty and dropped if
                        // empty.
                        if (translation.getId() > 0) {
                            if (translation.getName().length() > 0)
                                WordDatabase.getInstance(this).updateWord(translation);
                            for (Word old : oldWords) {
                                if (old.getId() == translation.getId() && translation.getName().length() > 0) {
                                    // Breaking right after the removal stops the for-each before
                                    // it can throw ConcurrentModificationException.
                                    oldWords.remove(old);
                                    break;
                                }
                            }
                        } else {
                            if (translation.getName().length() > 0)
                                WordDatabase.getInstance(this).insertWordWithTranslation(translation, word.getId(), group.getId());
                        }
                    }

                    // Example: stored 1:a and 2:b with rows 1:a2, 2:"" and a new c leaves 2 here,
                    // so the result is a2 and c.
                    for (Word old : oldWords) {
                        WordDatabase.getInstance(this).deleteWord(old);
                    }

                    Intent returnIntent = new Intent();
                    // RESULT_OK with an empty intent tells the caller the word was saved.
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }

            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
