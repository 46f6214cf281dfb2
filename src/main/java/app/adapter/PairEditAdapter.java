/*
 * Edits a list of word/translation pairs in place; each row has two text fields, a number and a
 * delete button. Typing is written straight into the WordPair objects through one FirstWatcher and
 * one SecondWatcher per row, and their stored position is refreshed on every bind. The order value
 * decides which language name hints each field and which language index the empty pairs from
 * addEmptyPairs use. getItems returns the same list, so callers read the edited pairs from it.
 */
package app.adapter;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.ColorProvider;
import model.Word;
import model.WordPair;
import util.AppUtil;

import java.util.List;

public class PairEditAdapter extends RecyclerView.Adapter<PairEditAdapter.PairViewHolder> {

    /**
     * This is an inner class, so it reads colorSource, order and context from the adapter. The
     * adapter constructor sets these before any holder exists.
     */
    class PairViewHolder extends RecyclerView.ViewHolder {
        private EditText firstEdit;
        private EditText secondEdit;
        private ImageButton deleteButton;
        private TextView numberText;
        private FirstWatcher firstWatcher;
        private SecondWatcher secondWatcher;

        public PairViewHolder(View itemView) {
            super(itemView);

            firstEdit = itemView.findViewById(R.id.edittext_first);
            secondEdit = itemView.findViewById(R.id.edittext_second);
            deleteButton = itemView.findViewById(R.id.button_delete);
            numberText = itemView.findViewById(R.id.textview_number);

            // Watchers are attached once per holder rather than per bind, so rebinding does not
            // pile up listeners.
            firstWatcher = new FirstWatcher();
            secondWatcher = new SecondWatcher();
            firstEdit.addTextChangedListener(firstWatcher);
            secondEdit.addTextChangedListener(secondWatcher);

            deleteButton.setColorFilter(colorSource.getAccentColor());
            firstEdit.setHintTextColor(Color.parseColor("#DFDFDF"));
            secondEdit.setHintTextColor(Color.parseColor("#DFDFDF"));

            // Order 0 hints the first field with language 0 and the second with language 1; any
            // other order swaps them.
            if (order == 0) {
                firstEdit.setHint(AppUtil.getLanguageName(context, 0));
                secondEdit.setHint(AppUtil.getLanguageName(context, 1));
            } else {
                firstEdit.setHint(AppUtil.getLanguageName(context, 1));
                secondEdit.setHint(AppUtil.getLanguageName(context, 0));
            }
        }
    }

    private List items;
    private ColorProvider colorSource;
    private Context context;
    private int order;


    public PairEditAdapter(List items, ColorProvider colorSource, Context context, int order) {
        this.items = items;
        this.colorSource = colorSource;
        this.context = context;
        this.order = order;
    }

    public List getItems() {
        return items;
    }

    private class FirstWatcher implements TextWatcher {
        /**
         * Index into items of the pair this row currently shows, set by bindPair.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every edit and on each setText in bindPair, copying the whole current text
            // into the word's name.
            WordPair item = (WordPair) items.get(position);
            item.getWord().setName(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class SecondWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Same as FirstWatcher, but the text goes into the pair's translation.
            WordPair item = (WordPair) items.get(position);
            item.getTranslation().setName(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public void bindPair(final PairViewHolder holder, int position) {
        final WordPair pair = (WordPair) items.get(holder.getAdapterPosition());
        // Positions are set before the setText calls below, so the text change they fire writes
        // back into the pair being bound.
        holder.firstWatcher.setPosition(position);
        holder.secondWatcher.setPosition(position);
        holder.firstEdit.setText(pair.getWord().getName());
        holder.secondEdit.setText(pair.getTranslation().getName());
        // Numbers start at 1, so position 0 shows "1.".
        holder.numberText.setText(holder.getAdapterPosition() + 1 + ".");

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A holder with no adapter position is being removed or laid out, so the click is
                // ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                items.remove(holder.getAdapterPosition());
                // A full refresh rebinds every row, so numbers and watcher positions shift to
                // match the shorter list.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_edit_pair, parent, false);
        return new PairViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, int i) {
        bindPair(holder, i);
    }

    /**
     * Appends three blank pairs and redraws the list. The pairs use the same 0/1 language
     * assignment as the hints for the current order.
     */
    public void addEmptyPairs() {
        for (int i = 0; i < 3; i++) {
            Word first;
            Word second;
            if (order == 0) {
                first = new Word("", 0);
                second = new Word("", 1);
                items.add(new WordPair(first, second));
            } else {
                first = new Word("", 1);
                second = new Word("", 0);
                items.add(new WordPair(first, second));
            }

        }

        notifyDataSetChanged();
    }
}
