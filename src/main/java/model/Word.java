/*
 * Holds a word with its name and language id, plus an optional bookmark colour, transcription,
 * error count, audio bytes, owning list and translations. Each constructor sets a different subset
 * of fields, and the rest keep their Java defaults. The exceptions are transcription, which starts
 * empty, checked, which starts true, and translations, which starts as an empty list. matchesName
 * compares names ignoring case, and hasTranslation applies it to each translation in turn.
 */
package model;

import item.Item;

import java.util.ArrayList;
import java.util.List;

public class Word implements Item {

    private int id;
    private String name;
    private int langId;
    /**
     * Holds a colour string. DetailViewHolder treats null as no tag and parses any other value as
     * a colour.
     */
    private String bookmark;
    /**
     * Starts empty rather than null, so a caller that reads it before it is set gets "".
     */
    private String transcription = "";
    private int errorCount;
    private int resultId;
    private boolean primary;
    /**
     * Starts true, so a new word counts as checked until it is cleared.
     */
    private boolean checked = true;
    private byte[] audio;
    private BookInfo favorite;
    /**
     * Starts as an empty list, so hasTranslation can iterate it before any setter runs.
     */
    private List<Word> translations = new ArrayList<>();

    public Word(String name, int langId) {
        this.name = name;
        this.langId = langId;
    }

    /**
     * Sets only the audio: the name stays null, and matchesName on such a word would throw a
     * NullPointerException.
     */
    public Word(byte[] audio) {
        this.audio = audio;
    }

    /**
     * Leaves langId at 0.
     */
    public Word(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Word(int id, String name, int langId) {
        this(name, langId);
        this.id = id;
    }

    public Word(int id, String name, int langId, String bookmark) {
        this(id, name, langId);
        this.bookmark = bookmark;
    }

    /**
     * A Word placed directly in a mixed list has row type 3; LangItemViewHolder casts such items
     * to Word.
     */
    @Override
    public int getType() {
        return 3;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLangId() {
        return langId;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getTranscription() {
        return transcription;
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public byte[] getAudio() {
        return audio;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public BookInfo getFavorite() {
        return favorite;
    }

    public void setFavorite(BookInfo favorite) {
        this.favorite = favorite;
    }

    public List<Word> getTranslations() {
        return translations;
    }

    /**
     * Takes a raw List, so the compiler does not check that the elements are Words; hasTranslation
     * casts each one as it iterates.
     */
    public void setTranslations(List translations) {
        this.translations = translations;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Ignores case, so "Apple" matches "apple"; a null argument gives false.
     */
    public boolean matchesName(String other) {
        return name.equalsIgnoreCase(other);
    }

    /**
     * Returns true at the first match, and false for an empty list.
     */
    public boolean hasTranslation(String other) {
        for (Word translation : translations) {
            if (translation.matchesName(other)) return true;
        }
        return false;
    }
}
