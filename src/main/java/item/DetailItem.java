/*
 * Wraps the saved word that DetailViewHolder shows at the head of the detail screen; the row type
 * is 5.
 */
package item;

import model.Word;

public class DetailItem implements Item {

    private final Word word;

    public DetailItem(Word word) {
        this.word = word;
    }

    public Word getWord() {
        return word;
    }

    @Override
    public int getType() {
        return 5;
    }
}
