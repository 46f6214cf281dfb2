/*
 * Written exercise: the word's first translation is the question, and the word's own name, typed
 * into the shared write input, is the only accepted answer.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.Collections;
import java.util.List;

// Shows a translation; the word is typed.
public class LearnWriteFragment extends ExerciseFragment {

    @Override
    protected ExerciseType getType() {
        return ExerciseType.WORD_WRITE;
    }

    @Override
    protected int getInputId() {
        return R.id.writeLayout;
    }

    @Override
    protected String getQuestion(Word word) {
        // The word needs at least one translation; get(0) throws on an empty list.
        return word.getTranslations().get(0).getName();
    }

    @Override
    protected List<String> getAnswers(Word word) {
        return Collections.singletonList(word.getName());
    }
}
