/*
 * Lets the user pick words related to the current dictionary entry and save them to the favorites
 * database. items holds a ColorItem for the head word and the last favorite group at index 0, then
 * Word rows from index 1 that the adapter shows with checkboxes; every method that walks or grows
 * the list relies on that layout.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WordAdapter;
import app.data.WordDatabase;

import item.ColorItem;

import model.BookInfo;
import model.LabelHelper;
import model.Word;
import model.WordGroup;

import util.AppUtil;
import util.DictionaryCache;

import java.util.ArrayList;

public class AddFavActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private WordAdapter adapter;
    private ArrayList items;

    public void addWord(String word){

        // With candidates present, the new word goes to index 1 in the first candidate's language;
        // otherwise it is appended in the language opposite the head word's, e.g. head word
        // language X gives getOppositeLangId(X).
        if(items.size() > 1){
            Word item = (Word)items.get(1);
            items.add(1, new Word(word, item.getLangId()));
            adapter.refresh();
        } else {
            items.add(new Word(word, AppUtil.getOppositeLangId(((ColorItem) items.get(0)).getWord().getLangId())));
            adapter.refresh();
        }

    }

    public void loadWords(){
        BookInfo currentGroup = WordDatabase.getInstance(this).getLastFavorite();
        items = new ArrayList();
        // The head word's language comes from the first search entry, so an empty entry list
        // throws here.
        Word headWord = new Word(DictionaryCache.currentEntry.getName(), DictionaryCache.selectedResult.getEntries().get(0).getLangId());
        headWord.setTranscription(DictionaryCache.currentEntry.getTranscription());
        headWord.setPrimary(true);
        items.add(new ColorItem(headWord, currentGroup));
        ArrayList<LabelHelper> currentLabels = new ArrayList();
        // Entries are matched to the current name ignoring case, so "Run" and "run" both
        // contribute their groups' words.
        for(LabelHelper label: DictionaryCache.selectedResult.getEntries())
            if(label.getName().equalsIgnoreCase(DictionaryCache.currentEntry.getName()))
                currentLabels.add(label);
        for(LabelHelper label: currentLabels)
            for(WordGroup group: label.getGroups())
                for(LabelHelper word: group.getWords())
                    items.add(new Word(word.getName(), word.getLangId()));
        adapter = new WordAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    public void setAllChecked(boolean check){
        // Starts at 1 to skip the head ColorItem, which is not a Word.
        for(int i = 1; i<items.size(); i++)
            ((Word)items.get(i)).setChecked(check);
        adapter.refresh();
    }

    public void setBookmark(String color){
        adapter.setBookmark(color);
    }

    public void refreshGroup(BookInfo group){
        adapter.setGroup(group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfav);
        Toolbar toolbar = findViewById(R.id.toolbar_addfav);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // DictionaryCache must already hold currentEntry and selectedResult, or loading throws.
        loadWords();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_words, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_done) {

            // Saves only when at least one row is checked: on the first checked row the whole list
            // is handed to insertWordsAsync, a toast is shown and the screen closes; with none
            // checked the screen stays open.
            for(int i = 1; i<items.size(); i++) {
                if (((Word) items.get(i)).isChecked()) {
                    WordDatabase.getInstance(this).insertWordsAsync(items);
                    AppUtil.getInstance(this).showToast(getString(R.string.added));
                    finish();
                    break;
                }
            }
            return true;
        } else if(id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
