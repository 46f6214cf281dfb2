/*
 * Describes one choice in a sort or filter menu: its title, the FilterType it applies, a down flag
 * and an arrow flag.
 */
package model;

public class SortOption {

    /**
     * Sort orders and filters share one enum, so an option's type alone says which kind of choice
     * it is.
     */
    public enum FilterType {
        NAME_UP, NAME_DOWN, DATE_UP, DATE_DOWN, POPULARITY_DOWN, RANDOM, LABEL,
        ALL, LEARN, LEARNED, ERRORS, WORD, TRANSLATION
    }

    private final String title;
    private final FilterType type;
    private final boolean down;
    private final boolean arrow;

    public SortOption(String title, FilterType type, boolean down, boolean arrow) {
        this.title = title;
        this.type = type;
        this.down = down;
        this.arrow = arrow;
    }

    public String getTitle() {
        return title;
    }

    public FilterType getType() {
        return type;
    }

    public boolean isDown() {
        return down;
    }

    public boolean hasArrow() {
        return arrow;
    }

    /**
     * Returns the title, so a list that shows options through toString displays their titles.
     */
    @Override
    public String toString() {
        return title;
    }
}
