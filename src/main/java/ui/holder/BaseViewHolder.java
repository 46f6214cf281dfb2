package ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import item.Item;
import model.BookInfo;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing by default; holders of plain lists override this.
     */
    public void bind(Context context, Item item) {
    }

    // Binds a row of a word list screen, in that list's colour.
    public void bindStyled(Context context, Item item, BookInfo bookInfo) {
        // Holders that override only bind still fill rows in styled lists through this fallback.
        bind(context, item);
    }
}
