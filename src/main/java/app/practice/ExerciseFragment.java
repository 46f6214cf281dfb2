/*
 * Base fragment for the exercise screens. Subclasses give the exercise type, which input to show
 * and the accepted answers, and may add a question and four choices. onCreateView inflates the
 * shared layout, wires the buttons and loads a word from WordDatabase. checkAnswer grades one
 * answer per word and stores the result. After 1200 ms, random mode lets LearnActivity pick
 * another exercise; otherwise the next word loads here.
 */
package app.practice;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.LearnActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.WordDatabase;

import model.Exercise.ExerciseType;
import model.Word;

import util.AudioPlayer;
import util.ExerciseGate;
import util.Preferences;

import java.util.ArrayList;
import java.util.List;

// What the eight exercises share: loading a word, checking and recording the answer, moving on.
public abstract class ExerciseFragment extends Fragment {

    private static final int RIGHT_COLOR = Color.parseColor("#4caf50");
    private static final int WRONG_COLOR = Color.parseColor("#f44336");

    protected LearnActivity activity;
    protected Word word;
    private List<String> answers = new ArrayList<>();
    /**
     * Set by checkAnswer and cleared by loadNextWord, so each word is graded once even if several
     * buttons are tapped before moving on.
     */
    private boolean answered;
    private View root;
    private TextView questionView;
    private TextView resultView;
    private EditText answerView;
    private Button[] choiceViews;

    protected abstract ExerciseType getType();

    // The view the answer is given with: R.id.choicesLayout, R.id.writeLayout or R.id.speakButton.
    protected abstract int getInputId();

    // The accepted answers for the word.
    protected abstract List<String> getAnswers(Word word);

    // The text shown for the word; null shows none.
    protected String getQuestion(Word word) {
        return null;
    }

    // The four choices for the word; null for written answers.
    protected List<Word> getChoices(Word word) {
        return null;
    }

    /**
     * Maps the words to their names, keeping their order.
     */
    protected static List<String> names(List<Word> words) {
        List<String> names = new ArrayList<>();
        for (Word word : words) names.add(word.getName());
        return names;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (LearnActivity) requireActivity();
        root = inflater.inflate(R.layout.fragment_exercise, container, false);
        questionView = root.findViewById(R.id.questionText);
        resultView = root.findViewById(R.id.resultText);
        answerView = root.findViewById(R.id.answerEdit);
        choiceViews = new Button[]{root.findViewById(R.id.choice1), root.findViewById(R.id.choice2),
                root.findViewById(R.id.choice3), root.findViewById(R.id.choice4)};

        View replay = root.findViewById(R.id.replayButton);
        replay.setVisibility(ExerciseGate.requiresAudio(getType()) ? View.VISIBLE : View.GONE);
        replay.setOnClickListener(v -> AudioPlayer.getInstance(activity).play(word));
        // Only the subclass's input is made visible here; the other inputs keep the visibility the
        // layout gives them.
        root.findViewById(getInputId()).setVisibility(View.VISIBLE);
        for (Button choice : choiceViews) {
            // A choice is graded by its button text, so the button whose text equals an accepted
            // answer counts as right.
            choice.setOnClickListener(v -> checkAnswer(((Button) v).getText().toString()));
        }
        root.findViewById(R.id.checkButton).setOnClickListener(v -> checkAnswer(answerView.getText().toString()));

        // This must come after the views above are found, because loadNextWord writes into them.
        loadNextWord();
        return root;
    }

    private void loadNextWord() {
        WordDatabase database = WordDatabase.getInstance(activity);
        int favId = activity.getCategory().getId();
        // -1 stands for no previous word.
        int lastWordId = word == null ? -1 : word.getId();
        word = database.findWordToLearn(getType(), favId, activity.isRandomMode(), lastWordId);
        // When the search with the last word's id finds nothing, it retries once with -1; on the
        // first load the id is already -1, so there is no retry.
        if (word == null && lastWordId != -1) word = database.findWordToLearn(getType(), favId, activity.isRandomMode(), -1);
        // With no word the whole exercise is hidden, though INVISIBLE keeps its space, and
        // checkAnswer ignores input because word is null.
        root.setVisibility(word == null ? View.INVISIBLE : View.VISIBLE);
        if (word == null) return;

        answered = false;
        answers = getAnswers(word);
        questionView.setText(getQuestion(word));
        resultView.setText("");
        answerView.setText("");
        List<Word> choices = getChoices(word);
        for (int i = 0; i < choiceViews.length; i++) {
            // Buttons beyond the number of choices get empty text, and so do all four when
            // getChoices returns null.
            choiceViews[i].setText(choices != null && i < choices.size() ? choices.get(i).getName() : "");
        }
        // The word plays on load only when sound is enabled; the replay button plays it whatever
        // that setting is.
        if (Preferences.getInstance(activity).isSoundEnabled() && ExerciseGate.requiresAudio(getType())) {
            AudioPlayer.getInstance(activity).play(word);
        }
    }

    // The checking rule: the answer equals one of the accepted answers, trimmed and ignoring case.
    protected boolean isRight(String answer) {
        for (String expected : answers) {
            // An accepted " House" matches a typed "house " because both sides are trimmed and
            // case is ignored.
            if (expected.trim().equalsIgnoreCase(answer.trim())) return true;
        }
        return false;
    }

    // Records and shows whether the answer is right, then moves on after a short delay.
    public boolean checkAnswer(String answer) {
        // Returns false both for a wrong answer and for an answer that is ignored.
        if (word == null || answered) return false;
        answered = true;
        boolean right = isRight(answer);
        if (right) {
            WordDatabase.getInstance(activity).markResultCorrect(word, 1);
        } else {
            WordDatabase.getInstance(activity).markResultError(word);
        }
        // All accepted answers are shown, joined with commas, whether the answer was right or
        // wrong.
        resultView.setText(TextUtils.join(", ", answers));
        resultView.setTextColor(right ? RIGHT_COLOR : WRONG_COLOR);
        root.postDelayed(this::moveOn, 1200);
        return right;
    }

    private void moveOn() {
        // The delayed call can arrive after the fragment has been detached; it does nothing then.
        if (!isAdded()) return;
        activity.slideOutSnapshot();
        if (activity.isRandomMode()) {
            activity.pickRandomExercise();
        } else {
            loadNextWord();
        }
    }
}
