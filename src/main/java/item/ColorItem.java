package item;

import model.BookInfo;
import model.Word;

// The head row of the add-to-list screen: the word and the list it goes to.
public class ColorItem implements Item {

    private final Word word;
    private BookInfo favorite;

    public ColorItem(Word word, BookInfo favorite) {
        this.word = word;
        this.favorite = favorite;
    }

    public Word getWord() {
        return word;
    }

    public BookInfo getFavorite() {
        return favorite;
    }

    public void setFavorite(BookInfo favorite) {
        this.favorite = favorite;
    }

    @Override
    public int getType() {
        // Shares type 5 with DetailItem and WordItem.
        return 5;
    }
}
