/*
 * Listening exercise typed into the write input with no question text; any translation name of the
 * word is accepted.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.List;

// Plays the word; a translation is typed.
public class WriteTransFragment extends ExerciseFragment {

    @Override
    protected ExerciseType getType() {
        return ExerciseType.LISTEN_WRITE_TRANS;
    }

    @Override
    protected int getInputId() {
        return R.id.writeLayout;
    }

    @Override
    protected List<String> getAnswers(Word word) {
        return names(word.getTranslations());
    }
}
