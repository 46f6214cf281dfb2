package ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

// A floating action button that writes its content description in its circle, so that the button says what it does.
public class WordFloatingActionButton extends FloatingActionButton {

    /**
     * Field initialisers run after the super constructor, so getResources is ready here.
     */
    private final Paint paint = WordImageButton.wordPaint(this, Color.WHITE);

    public WordFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so this centres the text vertically: height 56, ascent -11, descent
        // 3 give baseline 32. A null content description throws here.
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
