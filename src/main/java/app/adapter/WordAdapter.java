/*
 * Adapter over a mixed list: item 0 must be a ColorItem holding the head word and its BookInfo
 * list, and every later item a Word shown as a checkbox. The header shows the word, its
 * transcription, and the list's name, icon and colour. It opens the tag-colour and list pickers
 * and forwards added words and the check-all state to AddFavActivity. setBookmark and setGroup
 * change the head item and redraw every row through refresh.
 */
package app.adapter;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.AddFavActivity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FavoritePickDialog;
import app.dialog.WordPickDialog;
import item.ColorItem;
import model.BookInfo;
import model.Word;

import java.util.List;

// The add-to-list screen: the head word with its list, then its translations to tick.
public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is a raw List; the casts in each method rely on the rule that item 0 is a ColorItem and
     * later items are Words.
     */
    private final List items;
    private final AddFavActivity activity;

    public WordAdapter(List items, AddFavActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    // Sets the head word's tag colour.
    public void setBookmark(String color) {
        ((ColorItem) items.get(0)).getWord().setBookmark(color);
        refresh();
    }

    public void setGroup(BookInfo group) {
        ((ColorItem) items.get(0)).setFavorite(group);
        refresh();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 is every word row; onCreateViewHolder builds its view by
        // this type.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? LayoutInflater.from(activity).inflate(R.layout.view_addfav_header, parent, false) : new CheckBox(activity);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; binding
        // reads the views from itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position > 0) {
            final Word word = (Word) items.get(position);
            CheckBox checkBox = (CheckBox) view;
            // The old listener is cleared before setChecked, so a recycled checkbox does not write
            // its new state into the Word it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(word.getName());
            checkBox.setChecked(word.isChecked());
            checkBox.setOnCheckedChangeListener((button, checked) -> word.setChecked(checked));
            return;
        }
        ColorItem head = (ColorItem) items.get(0);
        Word word = head.getWord();
        BookInfo group = head.getFavorite();
        ((TextView) view.findViewById(R.id.word)).setText(word.getName());
        ((TextView) view.findViewById(R.id.transcription)).setText(word.getTranscription());
        ((TextView) view.findViewById(R.id.itemTextView)).setText(group.getName());
        ImageView icon = view.findViewById(R.id.itemImageView);
        icon.setImageResource(activity.getResources().getIdentifier(group.getImage(), "drawable", activity.getPackageName()));
        ((GradientDrawable) icon.getBackground().mutate()).setColor(Color.parseColor(group.getColor()));
        ImageButton tag = view.findViewById(R.id.button_tag);
        // A word with no bookmark gets a light grey tag.
        tag.setColorFilter(word.getBookmark() == null ? Color.LTGRAY : Color.parseColor(word.getBookmark()));
        tag.setOnClickListener(v -> new WordPickDialog().show(activity.getFragmentManager(), "color_pick"));
        view.findViewById(R.id.layout_group).setOnClickListener(v -> {
            FavoritePickDialog dialog = new FavoritePickDialog();
            dialog.show(activity.getFragmentManager(), "map_choose");
        });
        final EditText addText = view.findViewById(R.id.edittext_add);
        // Empty input is ignored; otherwise the text goes to AddFavActivity.addWord and the field
        // is cleared.
        view.findViewById(R.id.button_add).setOnClickListener(v -> {
            if (addText.getText().length() > 0) {
                activity.addWord(addText.getText().toString());
                addText.setText("");
            }
        });
        CheckBox checkAll = view.findViewById(R.id.check_all);
        // The checkbox has already toggled when the click arrives, so its new state is what gets
        // passed on.
        checkAll.setOnClickListener(v -> activity.setAllChecked(checkAll.isChecked()));
    }
}
