/*
 * Shows a TextItem's text in a view whose size is fixed once at construction, so every row from
 * this holder uses that size.
 */
package ui.holder;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import item.Item;
import item.TextItem;

// A part of speech title in the result list.
public class TextSizeViewHolder extends BaseViewHolder {

    private final TextView text;

    public TextSizeViewHolder(View itemView, int textSize) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
        text.setTextSize(textSize);
    }

    @Override
    public void bind(Context context, Item item) {
        // The item must be a TextItem, or the cast throws.
        text.setText(((TextItem) item).getText());
    }
}
