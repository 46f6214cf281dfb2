/*
 * Feeds a RecyclerView with mixed Item rows, using each item's getType value as the view type.
 * onCreateViewHolder inflates a holder for that type and passes it text sizes from Preferences.
 * Binding hands the context and item to the holder's bind.
 */
package app.adapter;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import item.Item;
import util.Preferences;
import ui.holder.BaseViewHolder;
import ui.holder.SearchResultViewHolder;
import ui.holder.TextSizeViewHolder;
import ui.holder.WordViewHolder;

import java.util.List;

public class MixedItemAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;

    public MixedItemAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The number returned here selects the case in onCreateViewHolder.
        return ((Item) items.get(i)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Every holder built here extends BaseViewHolder, so this cast holds for them.
        bindItem((BaseViewHolder) holder, i);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        Item item = (Item) items.get(position);
        holder.bind(context, item);
    }

    /**
     * Only types 2, 3 and 5 inflate a layout here: 2 the text-size view, 3 a search result and 5 a
     * word card.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                View v = LayoutInflater.from(context).inflate(R.layout.view_text_size, recyclerView, false);
                // Sizes are read from Preferences when the holder is created and passed to its
                // constructor.
                return new TextSizeViewHolder(v, Preferences.getInstance(context).getTextSize());
            }
            case 3: {
                View v = LayoutInflater.from(context).inflate(R.layout.view_search_result, recyclerView, false);
                return new SearchResultViewHolder(v, Preferences.getInstance(context).getResultTextSize(), Preferences.getInstance(context).getTranslationTextSize());
            }
            case 4:
                return null;
            case 5: {
                View v = LayoutInflater.from(context).inflate(R.layout.view_word_card, recyclerView, false);
                return new WordViewHolder(v, Preferences.getInstance(context).getWordTextSize(), Preferences.getInstance(context).getTranslationTextSize(), context);
            }
            case 6:
                return null;
        }

        return null;
    }
}
