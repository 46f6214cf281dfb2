/*
 * Tells whether an exercise kind needs the words to have audio: true for the six listen kinds.
 */
package util;

import model.Exercise.ExerciseType;

public class ExerciseGate {

    public static boolean requiresAudio(ExerciseType type) {
        return type == ExerciseType.LISTEN || type == ExerciseType.LISTEN_CHOOSE || type == ExerciseType.LISTEN_CHOOSE_TRANS
                || type == ExerciseType.LISTEN_WRITE || type == ExerciseType.LISTEN_WRITE_TRANS || type == ExerciseType.LISTEN_REPEAT;
    }
}
