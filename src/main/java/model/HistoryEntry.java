/*
 * Holds one history row: id, name, language id and count, all fixed at construction and with no
 * setters.
 */
package model;

public class HistoryEntry {

    private final int id;
    private final String name;
    private final int langId;
    private final int count;

    public HistoryEntry(int id, String name, int langId, int count) {
        this.id = id;
        this.name = name;
        this.langId = langId;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLangId() {
        return langId;
    }

    public int getCount() {
        return count;
    }
}
