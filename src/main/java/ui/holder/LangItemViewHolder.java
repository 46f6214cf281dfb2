/*
 * Shows a Word's name. On tap it wraps the word in a LabelHelper with the same id, name,
 * transcription and language. It asks WordDatabase to load that label's audio, then opens
 * WordActionDialog with false as the last argument.
 */
package ui.holder;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.data.WordDatabase;
import app.dialog.WordActionDialog;
import item.Item;
import model.BookInfo;
import model.LabelHelper;
import model.Word;

// A saved word's translation: tap for listen / web / delete.
public class LangItemViewHolder extends BaseViewHolder {

    private final TextView text;

    public LangItemViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
    }

    @Override
    public void bindStyled(final Context context, Item item, BookInfo bookInfo) {
        // The item must be a Word, or the cast throws.
        final Word word = (Word) item;
        text.setText(word.getName());
        itemView.setOnClickListener(view -> {
            // A new LabelHelper is built on each tap, because loadAudio and the dialog take a
            // LabelHelper and the bound item is a plain Word.
            LabelHelper label = new LabelHelper(word.getId(), word.getName(), word.getTranscription(), word.getLangId());
            // Called before the dialog is built with the same label.
            WordDatabase.getInstance(context).loadAudio(label);
            new WordActionDialog(context, label, false);
        });
    }
}
