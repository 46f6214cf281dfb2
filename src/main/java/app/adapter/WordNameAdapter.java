/*
 * Lays out a word's detail screen as a RecyclerView of typed Item rows, styled with the book info.
 * Each item's getType picks a holder in onCreateViewHolder. Binding calls the holder's bindStyled
 * with the context, the item and the book info. setBookmark changes the first item's word, stores
 * it and redraws.
 */
package app.adapter;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.WordDatabase;
import item.DetailItem;
import item.Item;
import model.BookInfo;
import ui.holder.BaseViewHolder;
import ui.holder.CardColorViewHolder;
import ui.holder.DetailViewHolder;
import ui.holder.LangItemViewHolder;

import java.util.List;

public class WordNameAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;
    private final BookInfo itemInfo;

    public WordNameAdapter(List items, Context context, BookInfo itemInfo) {
        this.items = items;
        this.context = context;
        this.itemInfo = itemInfo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The type number returned here selects the case in onCreateViewHolder.
        return ((Item) items.get(i)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((BaseViewHolder) holder, i);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        Item item = (Item) items.get(position);
        // The book info is passed along so each holder can apply the book's styling.
        holder.bindStyled(context, item, itemInfo);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        // Types 2, 3 and 5 inflate the card-color, language and detail layouts with their matching
        // holders.
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                View v = LayoutInflater.from(context).inflate(R.layout.view_card_color, recyclerView, false);
                return new CardColorViewHolder(v);
            }
            case 3: {
                View v = LayoutInflater.from(context).inflate(R.layout.view_lang, recyclerView, false);
                return new LangItemViewHolder(v);
            }
            case 4:
                return null;
            case 5: {
                View v = LayoutInflater.from(context).inflate(R.layout.view_detail_item, recyclerView, false);
                return new DetailViewHolder(v);
            }
            case 6:
                return null;
        }

        return null;
    }

    public void setBookmark(String color) {
        // Expects the first row to be a DetailItem; any other item type there makes this cast
        // throw ClassCastException.
        DetailItem item = (DetailItem) items.get(0);
        item.getWord().setBookmark(color);
        WordDatabase.getInstance(context).updateBookmark(item.getWord());
        // Redraws all rows after the new bookmark has been stored.
        notifyDataSetChanged();
    }
}
