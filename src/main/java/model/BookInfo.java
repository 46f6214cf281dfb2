/*
 * Describes a word list by id, name, colour string, image and word count. Name, colour, image and
 * count can change after creation; the id cannot.
 */
package model;

public class BookInfo {

    /**
     * Stays 0 when the three-argument constructor is used, and no setter changes it afterwards.
     */
    private int id;
    private String name;
    /**
     * The view holders parse this with Color.parseColor, so it must be a colour string such as
     * those in ColorProvider.COLORS; a malformed value makes the parse throw.
     */
    private String color;
    private String image;
    /**
     * Neither constructor sets this, so it is 0 until setWordCount is called.
     */
    private int wordCount;

    public BookInfo(int id, String name, String color, String image) {
        this(name, color, image);
        this.id = id;
    }

    public BookInfo(String name, String color, String image) {
        this.name = name;
        this.color = color;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Returns only the name, so anything that shows a list through toString shows its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
