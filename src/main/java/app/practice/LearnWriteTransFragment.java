/*
 * Written exercise that shows the word's name and accepts any of its translation names, compared
 * trimmed and ignoring case by the base class.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.List;

// Shows the word; a translation is typed.
public class LearnWriteTransFragment extends ExerciseFragment {

    @Override
    protected ExerciseType getType() {
        return ExerciseType.WORD_WRITE_TRANS;
    }

    @Override
    protected int getInputId() {
        return R.id.writeLayout;
    }

    @Override
    protected String getQuestion(Word word) {
        return word.getName();
    }

    @Override
    protected List<String> getAnswers(Word word) {
        // Every translation counts, so a word with three translations accepts three different
        // answers.
        return names(word.getTranslations());
    }
}
