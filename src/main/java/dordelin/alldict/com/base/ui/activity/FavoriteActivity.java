package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapter.SortAdapter;
import app.data.WordDatabase;

import model.BookInfo;
import model.SortOption;
import model.Word;

import java.util.ArrayList;
import java.util.List;

// The user's word lists, sortable, with a search over the words of all lists.
public class FavoriteActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Spinner sortSpinner;
    private EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_words);

        recyclerView = findViewById(R.id.list_favorites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<SortOption> options = new ArrayList<>();
        options.add(new SortOption(getString(R.string.sortLabelNameDown), SortOption.FilterType.NAME_UP, false, true));
        options.add(new SortOption(getString(R.string.sortLabelNameDown), SortOption.FilterType.NAME_DOWN, true, true));
        options.add(new SortOption(getString(R.string.sortLabelAddedUp), SortOption.FilterType.DATE_DOWN, true, true));
        options.add(new SortOption(getString(R.string.sortLabelAddedUp), SortOption.FilterType.DATE_UP, false, true));

        final SortAdapter sortAdapter = new SortAdapter(this, options, 0);
        sortSpinner = findViewById(R.id.spinner_sort);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();
                loadLists();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        searchInput = findViewById(R.id.edit_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadLists();
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> startActivityForResult(new Intent(this, NewFavoriteActivity.class), 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadLists();
    }

    private void loadLists() {
        String text = searchInput.getText().toString().trim();
        List items;
        if (text.isEmpty()) {
            items = WordDatabase.getInstance(this).getFavorites((SortOption) sortSpinner.getSelectedItem());
        } else {
            items = WordDatabase.getInstance(this).searchWordsGlobal(text);
        }
        recyclerView.setAdapter(new FavoriteAdapter(items, this));
    }

    private void openItem(Object item) {
        BookInfo favorite = item instanceof Word ? ((Word) item).getFavorite() : (BookInfo) item;
        Intent intent = new Intent(this, item instanceof Word ? LocalWordDetailActivity.class : FavoriteViewActivity.class);
        intent.putExtra("id", favorite.getId());
        intent.putExtra("name", favorite.getName());
        intent.putExtra("color", favorite.getColor());
        intent.putExtra("image", favorite.getImage());
        if (item instanceof Word) {
            intent.putExtra("wordId", ((Word) item).getId());
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_backup) {
            startActivity(new Intent(this, BackupActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ItemHolder> {

        static class ItemHolder extends RecyclerView.ViewHolder {
            private final ImageView icon;
            private final TextView nameText;
            private final TextView infoText;
            private final TextView listText;

            ItemHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.image_icon);
                nameText = itemView.findViewById(R.id.text_name);
                infoText = itemView.findViewById(R.id.text_info);
                listText = itemView.findViewById(R.id.text_list);
            }
        }

        private final List items;
        private final FavoriteActivity activity;

        FavoriteAdapter(List items, FavoriteActivity activity) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_favorite_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final Object item = items.get(position);
            BookInfo favorite;
            if (item instanceof Word) {
                Word word = (Word) item;
                favorite = word.getFavorite();
                List<String> translations = new ArrayList<>();
                for (Word translation : word.getTranslations()) {
                    translations.add(translation.getName());
                }
                holder.nameText.setText(word.getName());
                holder.infoText.setText(TextUtils.join(", ", translations));
                holder.listText.setText(favorite.getName());
                holder.listText.setVisibility(View.VISIBLE);
            } else {
                favorite = (BookInfo) item;
                holder.nameText.setText(favorite.getName());
                holder.infoText.setText(favorite.getWordCount() + " " + activity.getString(R.string.transferCount));
                holder.listText.setVisibility(View.GONE);
            }
            holder.icon.setImageResource(activity.getResources().getIdentifier(favorite.getImage(), "drawable", activity.getPackageName()));
            GradientDrawable background = (GradientDrawable) holder.icon.getBackground().mutate();
            background.setColor(Color.parseColor(favorite.getColor()));
            holder.itemView.setOnClickListener(view -> activity.openItem(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
