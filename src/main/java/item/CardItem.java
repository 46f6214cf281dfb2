/*
 * Holds a card's title and colour string; CardColorViewHolder parses the colour when it binds the
 * card, and the row type is 2.
 */
package item;

public class CardItem implements Item {

    private final String title;
    private final String color;

    public CardItem(String title, String color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int getType() {
        return 2;
    }
}
