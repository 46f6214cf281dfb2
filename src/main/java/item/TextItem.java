/*
 * Holds the title text that TextSizeViewHolder casts to and shows; the row type is 2.
 */
package item;

public class TextItem implements Item {

    private final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 2;
    }
}
