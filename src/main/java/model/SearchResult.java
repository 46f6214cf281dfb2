/*
 * Pairs a looked-up word with its entries. Both start null and are filled through the setters.
 */
package model;

import java.util.List;

public class SearchResult {

    private Word word;
    private List<LabelHelper> entries;

    public Word getWord() {
        return word;
    }

    public void setWord(Word word) {
        this.word = word;
    }

    public List<LabelHelper> getEntries() {
        return entries;
    }

    public void setEntries(List<LabelHelper> entries) {
        this.entries = entries;
    }
}
