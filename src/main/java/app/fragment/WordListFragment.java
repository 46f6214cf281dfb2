/*
 * Lists the words of one book in a RecyclerView, with spinners for sort order and filter, a search
 * query and a count label. onCreateView reads the book and an optional word id from the arguments,
 * sets both spinners to their saved indices from Preferences and wires a button that opens the
 * new-word screen. Only reloadWords fills the list. It queries the database with the book, the
 * query and both selected options, replaces the adapter, updates the count and scrolls to the
 * requested word. Spinner changes are saved to Preferences; after the first selection event they
 * also close any action mode and reload.
 */
package app.fragment;

import app.adapter.SelectableWordAdapter;
import app.adapter.SortAdapter;
import app.data.WordDatabase;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.NewWordActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import model.BookInfo;
import model.SortOption;
import model.Word;

import util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class WordListFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private BookInfo entry;

    /**
     * Stays -1 only without arguments; with arguments that lack the key, Bundle.getInt returns 0.
     */
    private int wordId = -1;

    private TextView countText;

    private RecyclerView recycler;

    private Spinner sortSpinner;
    private Spinner filterSpinner;

    /**
     * One flag serves both spinners: the first onItemSelected call that passes the null-view check
     * skips reloading, and later calls from either spinner reload.
     */
    private boolean firstSelection = true;
    /**
     * Empty by default; a null query makes reloadWords return without change.
     */
    private String query = "";

    private SelectableWordAdapter adapter;

    /**
     * The list order NAME_UP, DATE_DOWN, NAME_DOWN, DATE_UP, LABEL is what the stored sort index
     * points into, so reordering changes the meaning of saved choices.
     */
    private List buildSortOptions() {

        final List entries = new ArrayList();

        entries.add(new SortOption(getString(R.string.sortLabelNameDown), SortOption.FilterType.NAME_UP, false, true));
        entries.add(new SortOption(getString(R.string.sortLabelAddedUp), SortOption.FilterType.DATE_DOWN, true, true));
        entries.add(new SortOption(getString(R.string.sortLabelNameDown), SortOption.FilterType.NAME_DOWN, true, true));
        entries.add(new SortOption(getString(R.string.sortLabelAddedUp), SortOption.FilterType.DATE_UP, false, true));
        entries.add(new SortOption(getString(R.string.statusLabels), SortOption.FilterType.LABEL, true, false));

        return entries;

    }

    /**
     * The same index rule holds for the stored filter: ALL, LEARN, LEARNED, ERRORS.
     */
    private List buildFilterOptions() {

        final List entries = new ArrayList();

        entries.add(new SortOption(getString(R.string.filterLabelShowAll), SortOption.FilterType.ALL, false, false));
        entries.add(new SortOption(getString(R.string.filterLabelLearning), SortOption.FilterType.LEARN, true, false));
        entries.add(new SortOption(getString(R.string.filterLabelLearned), SortOption.FilterType.LEARNED, true, false));
        entries.add(new SortOption(getString(R.string.filterLabelErrors), SortOption.FilterType.ERRORS, true, false));

        return entries;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();

        if (args != null) {
            entry = new BookInfo(args.getInt("id"), args.getString("name"), args.getString("color"), args.getString("image"));
            wordId = args.getInt("wordId");
        }

        View rootView = inflater.inflate(R.layout.fragment_manage_list, container, false);

        countText = rootView.findViewById(R.id.countText);
        recycler = rootView.findViewById(R.id.list);
        sortSpinner = rootView.findViewById(R.id.spinnerSort);
        filterSpinner = rootView.findViewById(R.id.spinnerFilter);

        // The saved index goes to the adapter and to setSelection, so both show the same entry.
        SortAdapter sortAdapter = new SortAdapter(getActivity(), buildSortOptions(), Preferences.getInstance(getActivity()).getSortIndex());

        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setSelection(Preferences.getInstance(getActivity()).getSortIndex());
        sortSpinner.setOnItemSelectedListener(this);

        SortAdapter filterAdapter = new SortAdapter(getActivity(), buildFilterOptions(), Preferences.getInstance(getActivity()).getFilterIndex());

        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setSelection(Preferences.getInstance(getActivity()).getFilterIndex());
        filterSpinner.setOnItemSelectedListener(this);

        FloatingActionButton mFab = rootView.findViewById(R.id.fab);

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewWordActivity.class);
                intent.putExtra("id", entry.getId());
                intent.putExtra("image", entry.getImage());
                intent.putExtra("color", entry.getColor());
                intent.putExtra("name", entry.getName());
                // Started through the host activity, so the result with request code 2 goes to the
                // activity, not to this fragment.
                getActivity().startActivityForResult(intent, 2);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The list stays empty until reloadWords attaches an adapter.
        recycler.setLayoutManager(layoutManager);

        return rootView;
    }

    /**
     * adapter is null until reloadWords has built one.
     */
    public int getCount() {
        return adapter.getItemCount();
    }

    public void finishActionMode() {

        if (adapter != null) {
            adapter.finishActionMode();
        }

    }

    public void setQuery(String query) {
        this.query = query;

        reloadWords();
    }

    public void reloadWords() {

        // Returns before the view exists, without arguments or with a null query; the previous
        // adapter then stays.
        if ((entry == null) || (query == null) || (sortSpinner == null)) {
            return;
        }

        List words = WordDatabase.getInstance(getActivity()).searchWords(entry, query, (SortOption) sortSpinner.getSelectedItem(), (SortOption) filterSpinner.getSelectedItem());

        // Each reload builds a new adapter from the query result and hands it this fragment.
        adapter = new SelectableWordAdapter(words, getActivity(), entry, this);

        updateCountLabel();

        recycler.setAdapter(adapter);

        boolean found = false;

        // scroll to the requested word, also when it sits inside another word's group
        if (wordId != -1) {

            // Example: words [A id 3 with translation id 7, C id 9] and wordId 7 scroll to
            // position 0. A direct id match breaks at once, while a nested match sets found so the
            // outer loop ends too. With no match the list is not scrolled.
            for (int i = 0; i < words.size(); i++) {
                Word w = (Word) words.get(i);

                if (w.getId() == wordId) {
                    recycler.scrollToPosition(i);

                    break;
                }

                for (int k = 0; k < w.getTranslations().size(); k++) {
                    Word translation = w.getTranslations().get(k);

                    if (translation.getId() == wordId) {
                        recycler.scrollToPosition(i);

                        found = true;

                        break;
                    }
                }

                if (found) {
                    break;
                }

            }

        }

    }

    public void updateCountLabel() {
        // For example, 12 items give "12 " followed by the transferCount string.
        String countLabel = adapter.getItemCount() + " " + getString(R.string.transferCount);
        countText.setText(countLabel);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Calls with no selected view are ignored: nothing is saved and the flag stays set.
        if (view == null) {
            return;
        }

        int parentId = parent.getId();

        if (parentId == R.id.spinnerSort) {

            SortAdapter sortAdapter = (SortAdapter) sortSpinner.getAdapter();
            // The adapter keeps its own selected index to mark the entry, so it is updated and
            // redrawn along with the spinner.
            sortAdapter.setSelectedIndex(position);
            sortAdapter.notifyDataSetChanged();

            Preferences.getInstance(getActivity()).setSortIndex(position);

        } else if (parentId == R.id.spinnerFilter) {

            SortAdapter filterAdapter = (SortAdapter) filterSpinner.getAdapter();
            filterAdapter.setSelectedIndex(position);
            filterAdapter.notifyDataSetChanged();

            Preferences.getInstance(getActivity()).setFilterIndex(position);

        }

        // Closes any open action mode before the list is rebuilt.
        if (!firstSelection) {
            finishActionMode();
            reloadWords();
        }

        firstSelection = false;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
