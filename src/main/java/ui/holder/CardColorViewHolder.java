/*
 * Binds a CardItem into a card view: it sets the title text and fills the card with the colour
 * string stored in the item.
 */
package ui.holder;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import item.CardItem;
import item.Item;
import model.BookInfo;

// A titled card in the list's colour.
public class CardColorViewHolder extends BaseViewHolder {

    private final CardView card;
    private final TextView text;

    public CardColorViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.card);
        text = itemView.findViewById(R.id.text);
    }

    /**
     * Only bindStyled is overridden. The item must be a CardItem, or the cast throws.
     */
    @Override
    public void bindStyled(Context context, Item item, BookInfo bookInfo) {
        CardItem cardItem = (CardItem) item;
        text.setText(cardItem.getTitle());
        // Color.parseColor throws IllegalArgumentException on an unknown format, so CardItem
        // colours must be strings like "#4caf50".
        card.setCardBackgroundColor(Color.parseColor(cardItem.getColor()));
    }
}
