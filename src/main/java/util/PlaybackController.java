/*
 * Singleton holding the word list and a cursor into it. setWords resets the cursor to 0, next and
 * previous move it with wrap-around, and getCurrentWord fills in the current word's translations
 * and the audio of the word and each translation from the database before returning it.
 */
package util;

import android.content.Context;

import app.data.WordDatabase;

import model.SortOption;
import model.Word;

import java.util.ArrayList;
import java.util.List;

// The words of the list player and the one playing now.
public class PlaybackController {

    private static PlaybackController instance;
    private List<Word> words = new ArrayList<>();
    private int position;
    /**
     * Always ALL; nothing in this class changes it.
     */
    private final SortOption.FilterType filterType = SortOption.FilterType.ALL;

    public static PlaybackController getInstance() {
        if (instance == null) instance = new PlaybackController();
        return instance;
    }

    public void setWords(List words) {
        // The given list itself is stored and used from then on, without being copied.
        this.words = words;
        position = 0;
    }

    public Word getCurrentWord(Context context) {
        // An empty list gives null, and next and previous leave the position alone.
        if (words.isEmpty()) return null;
        WordDatabase database = WordDatabase.getInstance(context);
        Word word = loadTranslations(context, words.get(position));
        database.loadAudio(word);
        for (Word translation : word.getTranslations()) database.loadAudio(translation);
        return word;
    }

    public Word getWord(Context context, int id) {
        for (Word word : words) {
            if (word.getId() == id) return loadTranslations(context, word);
        }
        return null;
    }

    private Word loadTranslations(Context context, Word word) {
        word.setTranslations(WordDatabase.getInstance(context).getTranslations(word));
        return word;
    }

    public SortOption.FilterType getFilterType() {
        return filterType;
    }

    public void next() {
        // With 3 words, position 2 wraps to 0.
        if (!words.isEmpty()) position = (position + 1) % words.size();
    }

    public void previous() {
        // Adding the size keeps the result non-negative: with 3 words, position 0 becomes (0 - 1 +
        // 3) % 3 = 2.
        if (!words.isEmpty()) position = (position - 1 + words.size()) % words.size();
    }

    public int getPosition() {
        return position;
    }
}
