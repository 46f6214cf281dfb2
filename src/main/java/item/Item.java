package item;

// A row of a mixed list: its type picks the view holder.
public interface Item {
    /**
     * Values in use: 2 (CardItem, TextItem), 3 (Word), 5 (ColorItem, DetailItem, WordItem).
     */
    int getType();
}
