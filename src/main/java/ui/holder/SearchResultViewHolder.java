/*
 * Shows a LabelHelper's name at the result text size. A tap opens WordActionDialog with true as
 * the last argument. A long press inserts the pair through WordDatabase and shows the "added"
 * toast.
 */
package ui.holder;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.data.WordDatabase;
import app.dialog.WordActionDialog;
import item.Item;
import model.LabelHelper;
import util.AppUtil;

// A translation in the result list: tap for listen / web, long press adds the pair to the last list.
public class SearchResultViewHolder extends BaseViewHolder {

    private final TextView text;

    public SearchResultViewHolder(View itemView, int resultTextSize, int translationTextSize) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
        // The size is set once here, so every row this holder binds keeps it.
        text.setTextSize(resultTextSize);
    }

    @Override
    public void bind(final Context context, Item item) {
        final LabelHelper label = (LabelHelper) item;
        text.setText(label.getName());
        itemView.setOnClickListener(view -> new WordActionDialog(context, label, true));
        itemView.setOnLongClickListener(view -> {
            // The toast follows at once; it does not wait on any result from the insert call.
            WordDatabase.getInstance(context).insertPairAsync(label);
            AppUtil.getInstance(context).showToast(context.getString(R.string.added));
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
    }
}
