/*
 * Holds one exercise of a word list: its kind, a learn flag that can change, and the id of the
 * list it belongs to.
 */
package model;

public class Exercise {

    public enum ExerciseType {
        WORD_CHOOSE_TRANS, LISTEN, WORD_WRITE_TRANS, LISTEN_CHOOSE, LISTEN_WRITE, WORD_WRITE,
        LISTEN_CHOOSE_TRANS, LISTEN_WRITE_TRANS, LISTEN_REPEAT
    }

    /**
     * Stays 0 unless the four-argument constructor supplies it.
     */
    private int id;
    private final ExerciseType type;
    private boolean learn;
    private final int favoriteId;

    /**
     * The two constructors take learn and type in opposite orders, so callers must match the order
     * of the constructor they use.
     */
    public Exercise(boolean learn, ExerciseType type, int favoriteId) {
        this.learn = learn;
        this.type = type;
        this.favoriteId = favoriteId;
    }

    public Exercise(int id, ExerciseType type, boolean learn, int favoriteId) {
        this(learn, type, favoriteId);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public ExerciseType getType() {
        return type;
    }

    public boolean isLearn() {
        return learn;
    }

    public void setLearn(boolean learn) {
        this.learn = learn;
    }

    public int getFavoriteId() {
        return favoriteId;
    }
}
