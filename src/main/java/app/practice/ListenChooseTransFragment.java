/*
 * Choice exercise with no question text in which any translation name of the word is right.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import app.data.WordDatabase;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.List;

// Plays the word; one of four translations is chosen.
public class ListenChooseTransFragment extends ExerciseFragment {

    @Override
    protected ExerciseType getType() {
        return ExerciseType.LISTEN_CHOOSE_TRANS;
    }

    @Override
    protected int getInputId() {
        return R.id.choicesLayout;
    }

    @Override
    protected List<String> getAnswers(Word word) {
        return names(word.getTranslations());
    }

    @Override
    protected List<Word> getChoices(Word word) {
        // The buttons show the names of these returned words, so a right pick is possible only if
        // one of them is named like a translation.
        return WordDatabase.getInstance(activity).getRandomWords(word, activity.getCategory().getId());
    }
}
