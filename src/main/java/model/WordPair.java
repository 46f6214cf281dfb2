/*
 * Holds a word and its translation as one pair; neither can change after construction.
 */
package model;

public class WordPair {

    private final Word word;
    private final Word translation;

    public WordPair(Word word, Word translation) {
        this.word = word;
        this.translation = translation;
    }

    public Word getWord() {
        return word;
    }

    public Word getTranslation() {
        return translation;
    }
}
