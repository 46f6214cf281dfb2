/*
 * Choice exercise with no question text: the word's own name is the only right answer, and the
 * four buttons are filled from WordDatabase.getRandomWordsForLanguage for this word and the
 * current list. The buttons follow the order of the returned list, and only the first four words
 * are shown.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import app.data.WordDatabase;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.Collections;
import java.util.List;

// Plays the word; the word is chosen out of four.
public class ListenChooseFragment extends ExerciseFragment {

    @Override
    protected ExerciseType getType() {
        return ExerciseType.LISTEN_CHOOSE;
    }

    @Override
    protected int getInputId() {
        return R.id.choicesLayout;
    }

    @Override
    protected List<String> getAnswers(Word word) {
        return Collections.singletonList(word.getName());
    }

    @Override
    protected List<Word> getChoices(Word word) {
        return WordDatabase.getInstance(activity).getRandomWordsForLanguage(word, activity.getCategory().getId());
    }
}
