package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.SortAdapter;
import app.data.WordDatabase;

import model.HistoryEntry;
import model.SortOption;

import java.util.ArrayList;
import java.util.List;

// The search history: sort, filter, open, select and delete entries.
public class HistoryActivity extends AppCompatActivity {

    /**
     * Spinner positions index this list, so the order of the adds below is the order shown.
     */
    private final List<SortOption> sortOptions = new ArrayList<>();
    /**
     * Entries marked by long press. HistoryEntry has no equals, so contains/remove match by
     * reference.
     */
    private final List<HistoryEntry> selected = new ArrayList<>();
    private SortOption sortOption;
    private EditText filterEdit;
    private ArrayAdapter<HistoryEntry> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The first option is the default and matches the SortAdapter's initial index 0.
        sortOptions.add(new SortOption(getString(R.string.history_sort_date), SortOption.FilterType.DATE_DOWN, true, true));
        // Both name options share one title and differ only in the down flag.
        sortOptions.add(new SortOption(getString(R.string.history_sort_name), SortOption.FilterType.NAME_UP, false, true));
        sortOptions.add(new SortOption(getString(R.string.history_sort_name), SortOption.FilterType.NAME_DOWN, true, true));
        sortOptions.add(new SortOption(getString(R.string.history_sort_popularity), SortOption.FilterType.POPULARITY_DOWN, true, true));
        sortOption = sortOptions.get(0);

        final SortAdapter sortAdapter = new SortAdapter(this, sortOptions, 0);
        Spinner spinner = findViewById(R.id.history_sort);
        spinner.setAdapter(sortAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any sort change reloads the list and so drops the selection.
                sortAdapter.setSelectedIndex(position);
                sortOption = sortOptions.get(position);
                reload();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        filterEdit = findViewById(R.id.history_filter);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads, so the query runs once per typed or deleted character.
                reload();
            }
        });

        adapter = new ArrayAdapter<HistoryEntry>(this, android.R.layout.simple_list_item_checked) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because simple_list_item_checked's root view is a
                // CheckedTextView.
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                HistoryEntry entry = getItem(position);
                // Shows the name with its count, e.g. "house (3)".
                view.setText(entry.getName() + " (" + entry.getCount() + ")");
                // The check mark comes from selected, not from the ListView's choice mode, so
                // toggling needs notifyDataSetChanged.
                view.setChecked(selected.contains(entry));
                return view;
            }
        };
        ListView listView = findViewById(R.id.history_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openEntry(adapter.getItem(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            HistoryEntry entry = adapter.getItem(position);
            // remove returns false when the entry was not selected, so this toggles it.
            if (!selected.remove(entry)) selected.add(entry);
            adapter.notifyDataSetChanged();
            // Returning true consumes the long press.
            return true;
        });

        // Runs last because reload needs both adapter and filterEdit assigned.
        reload();
    }

    private void openEntry(HistoryEntry entry) {
        Intent intent = new Intent(this, MainActivity.class);
        // These extra keys must match the ones MainActivity reads.
        intent.putExtra("langId", entry.getLangId());
        intent.putExtra("name", entry.getName());
        startActivity(intent);
    }

    private void reload() {
        // The selection is cleared first because the reloaded entries are new objects that would
        // never match the old references.
        selected.clear();
        adapter.clear();
        adapter.addAll(WordDatabase.getInstance(this).searchHistory(sortOption, filterEdit.getText().toString()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.history_delete) {
            // Deletes the marked entries; with none marked, an empty list is passed.
            WordDatabase.getInstance(this).deleteHistory(selected);
            reload();
            return true;
        } else if (id == R.id.history_clear) {
            WordDatabase.getInstance(this).clearHistory();
            reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
