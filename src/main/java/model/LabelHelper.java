/*
 * A Word that also carries its translation groups and the word it was translated from.
 * getTranslation and getTranslationLang return the inherited name and language id.
 */
package model;

import java.util.List;

public class LabelHelper extends Word {

    private Word originalWord;
    /**
     * Stays null until setTranslationGroups is called.
     */
    private List<WordGroup> groups;

    public LabelHelper(int id, String name, String transcription, int langId) {
        super(id, name, langId);
        // Replaces Word's empty-string default with the given value, which may be null.
        setTranscription(transcription);
    }

    /**
     * Keeps Word's empty transcription and leaves the id at 0.
     */
    public LabelHelper(String name, int langId) {
        super(name, langId);
    }

    public List<WordGroup> getGroups() {
        return groups;
    }

    public void setTranslationGroups(List<WordGroup> groups) {
        this.groups = groups;
    }

    public Word getOriginalWord() {
        return originalWord;
    }

    public void setOriginalWord(Word originalWord) {
        this.originalWord = originalWord;
    }

    public String getTranslation() {
        return getName();
    }

    public int getTranslationLang() {
        return getLangId();
    }
}
