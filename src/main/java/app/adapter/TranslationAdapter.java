/*
 * RecyclerView adapter that edits the list of Word objects passed in, in place rather than on a
 * copy. Each row's EditText writes typed text straight into its Word, and the delete button
 * removes the Word from the list. addRow appends an empty Word in the language of the first item.
 * getItems returns that same list, so the caller reads every edit and removal from it.
 */
package app.adapter;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import model.ColorProvider;
import model.Word;

import java.util.List;

// The editable translations of a saved word; a deleted row is deleted when the word is saved.
public class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.RowHolder> {

    /**
     * A holder keeps one TextWatcher for its whole life; the word field names the Word it
     * currently writes to.
     */
    class RowHolder extends RecyclerView.ViewHolder {
        private final EditText edit;
        private Word word;

        RowHolder(View itemView) {
            super(itemView);
            edit = itemView.findViewById(R.id.edittext);
            edit.setTextColor(categoryColor);
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (word != null) word.setName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            ImageButton delete = itemView.findViewById(R.id.button_delete);
            delete.setColorFilter(colorProvider.getAccentColor());
            delete.setOnClickListener(view -> {
                // A row that is being removed or not yet laid out reports NO_POSITION; ignoring
                // the tap avoids remove(-1).
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                items.remove(getAdapterPosition());
                // Every row is rebound, so the rows after the removed one get their new positions.
                notifyDataSetChanged();
            });
        }
    }

    private final List<Word> items;
    private final ColorProvider colorProvider;
    private final int categoryColor;
    private final Context context;
    private final int langId;

    public TranslationAdapter(List<Word> items, ColorProvider colorProvider, int categoryColor, Context context) {
        this.items = items;
        this.colorProvider = colorProvider;
        this.categoryColor = categoryColor;
        this.context = context;
        // With an empty list, new rows fall back to language 1.
        this.langId = items.isEmpty() ? 1 : items.get(0).getLangId();
    }

    public List<Word> getItems() {
        return items;
    }

    public void addRow() {
        items.add(new Word("", langId));
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.view_edit_translation, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // word is cleared first, so the setText below fires onTextChanged with no target and a
        // recycled holder does not copy this text into the Word it showed before.
        holder.word = null;
        holder.edit.setText(items.get(position).getName());
        holder.word = items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
