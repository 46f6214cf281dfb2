/*
 * Shows a WordItem's entry name and transcription at sizes fixed in the constructor, and plays the
 * entry through AudioPlayer when the row is tapped.
 */
package ui.holder;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import item.Item;
import item.WordItem;
import model.LabelHelper;
import util.AudioPlayer;

// The looked-up word's card: the word and its transcription; tap to listen.
public class WordViewHolder extends BaseViewHolder {

    private final TextView word;
    private final TextView transcription;

    public WordViewHolder(View itemView, int wordTextSize, int translationTextSize, Context context) {
        super(itemView);
        word = itemView.findViewById(R.id.word);
        transcription = itemView.findViewById(R.id.transcription);
        word.setTextSize(wordTextSize);
        // The transcription uses the translation text size passed in.
        transcription.setTextSize(translationTextSize);
    }

    @Override
    public void bind(final Context context, Item item) {
        final LabelHelper entry = ((WordItem) item).getEntry();
        word.setText(entry.getName());
        String label = entry.getTranscription();
        transcription.setText(label);
        // A null or empty transcription hides its line with GONE, so it takes no space. Since
        // holders are reused, a later bind with a transcription must make the line visible again,
        // and this line does so.
        transcription.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so a reused holder plays the entry it now shows.
        itemView.setOnClickListener(view -> AudioPlayer.getInstance(context).play(entry));
    }
}
