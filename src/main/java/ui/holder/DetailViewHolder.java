/*
 * Shows a DetailItem's word and transcription and colours the word with the list's colour. It
 * tints the tag button with the word's bookmark colour, or light grey when there is none. Tapping
 * the button opens WordPickDialog over the hosting activity.
 */
package ui.holder;

import dordelin.alldict.com.base.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.dialog.WordPickDialog;
import item.DetailItem;
import item.Item;
import model.BookInfo;
import model.Word;

// The saved word at the head of its detail screen; the tag button picks its tag colour.
public class DetailViewHolder extends BaseViewHolder {

    private final TextView word;
    private final TextView transcription;
    private final ImageButton tagButton;

    public DetailViewHolder(View itemView) {
        super(itemView);
        word = itemView.findViewById(R.id.word);
        transcription = itemView.findViewById(R.id.transcription);
        tagButton = itemView.findViewById(R.id.button_tag);
    }

    @Override
    public void bindStyled(final Context context, Item item, BookInfo bookInfo) {
        Word w = ((DetailItem) item).getWord();
        word.setText(w.getName());
        word.setTextColor(Color.parseColor(bookInfo.getColor()));
        transcription.setText(w.getTranscription());
        // A null bookmark means no tag and gives light grey; any other value is parsed as a colour
        // string.
        tagButton.setColorFilter(w.getBookmark() == null ? Color.LTGRAY : Color.parseColor(w.getBookmark()));
        // The context is cast to Activity to reach its fragment manager, so the holder must be
        // bound with an activity context. The dialog is shown under the tag "color_pick".
        tagButton.setOnClickListener(view -> new WordPickDialog().show(((Activity) context).getFragmentManager(), "color_pick"));
    }
}
