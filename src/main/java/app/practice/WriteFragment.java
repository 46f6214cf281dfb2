/*
 * Listening exercise typed into the shared write input; no question text is shown, and the word's
 * own name is the only accepted answer.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.Collections;
import java.util.List;

// Plays the word; the word is typed.
public class WriteFragment extends ExerciseFragment {

    @Override
    protected ExerciseType getType() {
        return ExerciseType.LISTEN_WRITE;
    }

    @Override
    protected int getInputId() {
        return R.id.writeLayout;
    }

    @Override
    protected List<String> getAnswers(Word word) {
        return Collections.singletonList(word.getName());
    }
}
