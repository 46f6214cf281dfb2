/*
 * Wraps a looked-up entry for WordViewHolder, which shows it and plays it on tap; the row type is
 * 5.
 */
package item;

import model.LabelHelper;

public class WordItem implements Item {

    private final LabelHelper entry;

    public WordItem(LabelHelper entry) {
        this.entry = entry;
    }

    public LabelHelper getEntry() {
        return entry;
    }

    @Override
    public int getType() {
        return 5;
    }
}
