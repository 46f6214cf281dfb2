package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapter.PairEditAdapter;
import app.data.WordDatabase;

import model.BookInfo;
import model.ColorProvider;
import model.WordPair;

import java.util.ArrayList;
import java.util.List;

// Adds new word pairs to a word list.
public class NewWordActivity extends AppCompatActivity {

    private BookInfo favorite;
    private PairEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be present; a missing "id" reads as 0.
        Bundle extras = getIntent().getExtras();
        favorite = new BookInfo(extras.getInt("id"), extras.getString("name"), extras.getString("color"), extras.getString("image"));
        // The theme is set before setContentView so the layout inflates in the list's colour.
        setTheme(ColorProvider.of(favorite.getColor()).getThemeRes());
        setContentView(R.layout.activity_new_word);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(favorite.getName());

        RecyclerView recyclerView = findViewById(R.id.list_pairs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PairEditAdapter(new ArrayList(), ColorProvider.of(favorite.getColor()), this, 0);
        adapter.addEmptyPairs();
        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = findViewById(R.id.fab);
        // Each tap appends more blank rows.
        fab.setOnClickListener(view -> adapter.addEmptyPairs());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_word, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_save) {
            List pairs = new ArrayList();
            for (Object o : adapter.getItems()) {
                WordPair pair = (WordPair) o;
                // Keeps only rows whose word and translation are both non-blank after trimming, so
                // untouched blank rows are dropped.
                if (!pair.getWord().getName().trim().isEmpty() && !pair.getTranslation().getName().trim().isEmpty()) {
                    pairs.add(pair);
                }
            }
            // With no complete pair nothing is saved and the screen stays open.
            if (!pairs.isEmpty()) {
                WordDatabase.getInstance(this).insertWordPairs(pairs, favorite);
                // RESULT_OK is set only after pairs were inserted.
                setResult(RESULT_OK);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
