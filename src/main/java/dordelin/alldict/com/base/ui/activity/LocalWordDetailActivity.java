/*
 * Shows one word from a book as a themed list: a detail row, a translation header card, then the
 * word's translations. From the menu the user can move or copy the word to another book through a
 * picker dialog, edit it in a separate activity, or delete it. The book is rebuilt from the intent
 * extras and the word is loaded by id from the shared database. Every change sets RESULT_OK so the
 * launching screen sees that something changed. Editing returns through onActivityResult, which
 * reloads the word and rebuilds the list.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WordNameAdapter;
import app.data.WordDatabase;
import app.dialog.FavoritePickDialog;
import item.CardItem;
import item.DetailItem;
import model.BookInfo;
import model.ColorProvider;
import model.Word;
import util.AppUtil;

import java.util.ArrayList;

public class LocalWordDetailActivity extends AppCompatActivity {

    private BookInfo category;
    private Word word;
    private RecyclerView recyclerView;
    private WordNameAdapter adapter;

    /**
     * Resolves a theme attribute with references followed and returns the raw data, which holds
     * the color value when the attribute resolves to a color.
     */
    private int getThemeColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    private void setupAdapter() {
        // Item order sets the rows: index 0 is the word detail, index 1 is the header card in the
        // book's color, and the translations follow. A new adapter is built each time, so calling
        // this again fully replaces the shown rows.
        ArrayList items = new ArrayList();
        items.add(new DetailItem(word));
        items.add(new CardItem(getResources().getString(R.string.title_translation), category.getColor()));
        items.addAll(word.getTranslations());
        adapter = new WordNameAdapter(items, this, this.category);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the word itself goes into the insert list, while moveWord below also passes its
     * translations. The insert runs in the background, so the activity may finish before it
     * completes.
     */
    public void copyWord(BookInfo category) {
        ArrayList words = new ArrayList();
        words.add(word);
        WordDatabase.getInstance(this).insertWordsInBackground(words, category);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void moveWord(BookInfo category) {
        ArrayList words = new ArrayList();
        words.add(word);
        words.addAll(word.getTranslations());
        WordDatabase.getInstance(this).moveWordsToFavorite(words, category);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Unlike copy and move, this keeps the activity open and only marks the result as changed.
     */
    public void setBookmark(String color) {
        adapter.setBookmark(color);
        setResult(RESULT_OK, new Intent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the edit launch below. The word is read again by its id so the
        // rebuilt list shows the edited data.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            word = WordDatabase.getInstance(this).getWordById(word.getId());
            setupAdapter();
            setResult(RESULT_OK, new Intent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes without setting a layout, so no other field is
        // initialized.
        if(extras != null) {
            category = new BookInfo(extras.getInt("id"), extras.getString("name"), extras.getString("color"), extras.getString("image"));
            int wordId = extras.getInt("wordId");
            word = WordDatabase.getInstance(this).getWordById(wordId);
            // The theme is set before the window colors are resolved and before inflation, so both
            // use the book's colors.
            setTheme(ColorProvider.of(category.getColor()).getThemeRes());
            getWindow().setNavigationBarColor(getThemeColor(R.attr.card_color_1));
            getWindow().setStatusBarColor(getThemeColor(R.attr.card_color_3));

            setContentView(R.layout.activity_170);
            setSupportActionBar(findViewById(R.id.toolbar));

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(null);
            }

            recyclerView = findViewById(R.id._170);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            setupAdapter();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_word_detail_8, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.move_to_category) {
            FavoritePickDialog dialog = new FavoritePickDialog();
            dialog.setMode(FavoritePickDialog.TransferMode.MOVE);
            // Move and copy open the same dialog type under the same tag and differ only in
            // transfer mode. The dialog's choice is not handled here.
            dialog.show(getFragmentManager(), "map_choose");
        } else if (id == R.id.copy_to_category) {
            FavoritePickDialog dialog = new FavoritePickDialog();
            dialog.setMode(FavoritePickDialog.TransferMode.COPY);
            dialog.show(getFragmentManager(), "map_choose");
        } else if (id == R.id.editing) {
            // The extras mirror the keys this activity reads in onCreate, plus the word id.
            // Request code 3 routes the result back to onActivityResult.
            Intent intent = new Intent(this, EditWordActivity.class);
            intent.putExtra("id", category.getId());
            intent.putExtra("image", category.getImage());
            intent.putExtra("color", category.getColor());
            intent.putExtra("name", category.getName());
            intent.putExtra("wordId", word.getId());
            startActivityForResult(intent, 3);
        } else if (id == R.id.deletion) {
            // The word is removed at once with no confirmation. RESULT_OK then tells the caller to
            // refresh before this screen closes.
            WordDatabase.getInstance(this).deleteWord(word);
            String message = getString(R.string.msg_deleted);
            AppUtil.getInstance(this).showToast(message);
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
