/*
 * Holds a named group of entries. The list is final and created empty, so callers add to it
 * through getWords instead of replacing it.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class WordGroup {

    private String name;
    private final List<LabelHelper> words = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LabelHelper> getWords() {
        return words;
    }
}
