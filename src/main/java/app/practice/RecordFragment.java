/*
 * Speaking exercise: the speak button starts the system speech recognizer, and its result is
 * graded by the shared checkAnswer, with the word's name as the only accepted answer. The launcher
 * is a field so that it is registered before the fragment is created, which the Activity Result
 * API requires.
 */
package app.practice;

import dordelin.alldict.com.base.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import model.Exercise.ExerciseType;
import model.Word;

import java.util.Collections;
import java.util.List;

// Plays the word; the word is spoken and checked with the speech recognizer.
public class RecordFragment extends ExerciseFragment {

    private final ActivityResultLauncher<Intent> recognizer = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled or empty recognition grades nothing, so the word stays open for
                // another try.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                List<String> texts = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (texts == null || texts.isEmpty()) return;
                String answer = texts.get(0);
                // Of the recognizer's candidates, the last one that isRight accepts is submitted;
                // if none match, the first is submitted and graded wrong.
                for (String text : texts) {
                    if (isRight(text)) answer = text;
                }
                checkAnswer(answer);
            });

    @Override
    protected ExerciseType getType() {
        return ExerciseType.LISTEN_REPEAT;
    }

    @Override
    protected int getInputId() {
        return R.id.speakButton;
    }

    @Override
    protected List<String> getAnswers(Word word) {
        return Collections.singletonList(word.getName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The speak button is wired here, after the base class has built the view.
        view.findViewById(R.id.speakButton).setOnClickListener(v -> speak());
    }

    private void speak() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Language 0 asks for British English; any other id asks for Bengali as used in
        // Bangladesh.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, word.getLangId() == 0 ? "en-GB" : "bn-BD");
        try {
            recognizer.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_no_speech_recognition, Toast.LENGTH_SHORT).show();
        }
    }
}
