/*
 * Shows a book's words as cards and offers a multi-select action mode for deleting, moving or
 * copying them. A long click starts the action mode and selects that row. While the mode is
 * active, a click toggles selection; otherwise a click opens the word's detail screen. Selection
 * is held in a SparseBooleanArray of positions that keeps only selected entries, so its size is
 * the selected count, and clearing it through finishActionMode or onDestroyActionMode redraws
 * every row. Each card also plays audio on request, shows favorite, bookmark and error-count
 * state, and its checkbox writes through WordDatabase.
 */
package app.adapter;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.WordDatabase;
import app.dialog.FavoritePickDialog;
import app.fragment.WordListFragment;
import model.BookInfo;
import model.Word;
import util.AppUtil;
import util.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class SelectableWordAdapter extends RecyclerView.Adapter<SelectableWordAdapter.WordItemHolder> implements ActionMode.Callback{
    /**
     * Non-null only while the selection mode is shown, and its presence changes what a row click
     * does.
     */
    private ActionMode actionMode;


    class WordItemHolder extends RecyclerView.ViewHolder {
        private final ImageView flagIcon;
        private final TextView wordText;
        private final TextView translationText;
        private final ImageButton colorButton;
        private final TextView subtitleText;
        private final RelativeLayout favoriteBadge;
        private final CheckBox checkBox;
        private final ImageButton tagButton;

        public WordItemHolder(View itemView) {
            super(itemView);

            wordText = itemView.findViewById(R.id.textview_word);
            translationText = itemView.findViewById(R.id.textview_translation);
            colorButton = itemView.findViewById(R.id.button_color);
            subtitleText = itemView.findViewById(R.id.textview_subtitle);
            // The typeface is loaded from the asset file once per holder and used for the
            // transcription line.
            subtitleText.setTypeface(Typeface.createFromAsset(context.getAssets(), "lsansuni.ttf"));
            favoriteBadge = itemView.findViewById(R.id.layout_badge);
            checkBox = itemView.findViewById(R.id.check_box);
            flagIcon = itemView.findViewById(R.id.icon_flag);
            tagButton = itemView.findViewById(R.id.button_tag);
        }
    }

    private final List items;
    private final Context context;
    private final BookInfo itemInfo;
    /**
     * Asked to refresh its count label after words are deleted.
     */
    private final WordListFragment listener;
    private final SparseBooleanArray selectedPositions;

    public SelectableWordAdapter(List items, Context context, BookInfo itemInfo, WordListFragment listener) {
        this.items = items;
        this.context = context;
        this.itemInfo = itemInfo;
        this.listener = listener;
        selectedPositions = new SparseBooleanArray();
    }

    private void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    private int getSelectedCount() {
        return selectedPositions.size();
    }

    /**
     * SparseBooleanArray returns its keys in ascending order, so this list runs from low to high.
     * The delete and transfer loops walk it from the end.
     */
    private List getSelectedPositions() {
        List positions = new ArrayList(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            positions.add(selectedPositions.keyAt(i));
        }
        return positions;
    }

    private void onPlayClicked(Word word, View view) {
        AudioPlayer.getInstance(context).play(word);
    }

    private void onItemClicked(WordItemHolder viewHolder, Word word, View view) {
        // In selection mode a click only toggles this row. Otherwise it opens the detail screen
        // with the book's extras plus the word id.
        if (actionMode != null) {
            onSelectionChanged(viewHolder.getAdapterPosition());
        } else {
            Intent intent = new Intent(context, LocalWordDetailActivity.class);
            intent.putExtra("id", itemInfo.getId());
            intent.putExtra("image", itemInfo.getImage());
            intent.putExtra("color", itemInfo.getColor());
            intent.putExtra("name", itemInfo.getName());
            intent.putExtra("wordId", word.getId());
            context.startActivity(intent);
        }
    }

    private boolean onItemLongClicked(WordItemHolder viewHolder, View view) {
        if (actionMode == null) {
            // Needs the context to be an Activity, and passing this makes the adapter the menu
            // callback.
            actionMode = ((Activity) context).startActionMode(this);
            onSelectionChanged(viewHolder.getAdapterPosition());
        }
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }

    private void onCheckChanged(final Word word, WordItemHolder viewHolder, View view) {
        // The checkbox's new state is passed on, and every row is rebound so its checkbox and flag
        // re-read the word's state.
        WordDatabase.getInstance(context).setErrorCountRecursive(word, viewHolder.checkBox.isChecked());
        notifyDataSetChanged();
    }

    /**
     * Refreshes the title with the new count, e.g. "2 " followed by the selected string, and ends
     * the mode when the last selection is removed.
     */
    private void onSelectionChanged(int position) {
        toggleSelection(position);
        String title = getSelectedCount() + " " + context.getString(R.string.selected);
        actionMode.setTitle(title);

        if (selectedPositions.size() == 0) {
            finishActionMode();
        }
    }

    private void toggleSelection(int pos) {
        // Deselecting deletes the key instead of storing false, which keeps size() equal to the
        // number of selected rows.
        if (selectedPositions.get(pos, false)) {
            selectedPositions.delete(pos);
        } else {
            selectedPositions.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void bindWord(final WordItemHolder holder, int position) {
        final Word word = (Word) items.get(position);
        holder.wordText.setText(word.getName());
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Translations are joined with commas, e.g. "house, home"; an empty list leaves the line
        // blank.
        for (Word translation : word.getTranslations()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(translation.getName());
            first = false;
        }
        int color = Color.parseColor(itemInfo.getColor());
        holder.colorButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.translationText.setText(sb.toString());
        holder.wordText.setTextColor(color);
        holder.colorButton.setOnClickListener(view -> {
            onPlayClicked(word, view);
        });

        // The activated state follows selectedPositions, so a row's look matches its selection
        // after each rebind.
        holder.itemView.setActivated(selectedPositions.get(position, false));

        holder.itemView.setOnClickListener(view -> {
            onItemClicked(holder, word, view);
        });

        holder.itemView.setOnLongClickListener(view -> {
            return onItemLongClicked(holder, view);
        });

        if (AppUtil.isSet(word.getFavorite())) {
            holder.favoriteBadge.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteBadge.setVisibility(View.GONE);
        }

        holder.checkBox.setOnClickListener(null);
        // The box is checked when the error count is 6 or more. The flag shows only for counts
        // below -1, e.g. -2.
        holder.checkBox.setChecked(word.getErrorCount() >= 6);
        if (word.getErrorCount() < -1) {
            holder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }


        holder.checkBox.setOnClickListener(view -> {
            onCheckChanged(word, holder, view);
        });

        // The transcription line shows only when the value is neither null nor empty.
        if (word.getTranscription() != null) {
            if (word.getTranscription().length() > 0) {
                holder.subtitleText.setText(word.getTranscription());
                holder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        // A bookmark string is parsed as a color for the tag icon; without a bookmark the tag is
        // hidden.
        if (word.getBookmark() != null) {
            holder.tagButton.setColorFilter(Color.parseColor(word.getBookmark()));
            holder.tagButton.setVisibility(View.VISIBLE);
        } else {
            holder.tagButton.setVisibility(View.GONE);
        }
    }

    @Override
    public WordItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_word_card_grab, parent, false);
        return new WordItemHolder(v);
    }

    /**
     * ActionMode.finish also calls onDestroyActionMode, which resets the same fields.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            clearSelection();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(WordItemHolder holder, int i) {
        bindWord(holder, i);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_delete) {
            // Deleted words are removed from the list and then from the database in one batch.
            // Finishing the mode then clears the selection and redraws, before the toast and the
            // count label update.
            List<Integer> selected = getSelectedPositions();
            if (selected.size() > 0) {
                ArrayList<Word> selectedWords = new ArrayList<>();
                // remove from the highest position down so the lower positions stay valid
                for (int i = selected.size() - 1; i >= 0; i--) {
                    // For example, with positions 1 and 4 selected, position 4 is removed first;
                    // removing 1 first would shift that word to index 3.
                    int pos = selected.get(i);
                    Word selectedItem = (Word) items.get(pos);
                    selectedWords.add(selectedItem);
                    items.remove(pos);
                }
                WordDatabase.getInstance(context).deleteWords(selectedWords);
                finishActionMode();
                AppUtil.getInstance(context).showToast(context.getString(R.string.single_word_deleted));
                listener.updateCountLabel();
            }

            return true;
        }
        if (itemId == R.id.action_move_group) {
            List<Integer> selected = getSelectedPositions();
            if (selected.size() > 0) {
                ArrayList<Word> selectedWords = new ArrayList<>();
                // Words are collected from the highest position down and handed to the dialog in
                // MOVE mode. The list, the selection and the mode stay unchanged here.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    int pos = selected.get(i);
                    Word selectedItem = (Word) items.get(pos);
                    selectedWords.add(selectedItem);
                }

                FavoritePickDialog dialog = new FavoritePickDialog();
                dialog.setMode(FavoritePickDialog.TransferMode.MOVE);
                dialog.setItems(selectedWords);
                dialog.show(((Activity) context).getFragmentManager(), "map_choose");
            }

            return true;
        }

        if (itemId == R.id.action_copy_group) {
            List<Integer> selected = getSelectedPositions();
            if (selected.size() > 0) {
                ArrayList<Word> selectedWords = new ArrayList<>();
                // Same collection as for moving, handed over in COPY mode.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    int pos = selected.get(i);
                    Word selectedItem = (Word) items.get(pos);
                    selectedWords.add(selectedItem);
                }

                FavoritePickDialog dialog = new FavoritePickDialog();
                dialog.setMode(FavoritePickDialog.TransferMode.COPY);
                dialog.setItems(selectedWords);
                dialog.show(((Activity) context).getFragmentManager(), "map_choose");
            }

            return true;
        }

        // Any other menu item is reported as not handled.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start with this menu.
        actionMode.getMenuInflater().inflate(R.menu.word_delete_menu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs whenever the mode ends, including by the back button, so the selection is cleared
        // in every case.
        this.actionMode = null;
        clearSelection();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }
}
