package ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

// An image button that writes its content description under its image (or alone, where it has none), so that the button says
// what it does.
public class WordImageButton extends AppCompatImageButton {

    private final Paint paint = wordPaint(this, Color.DKGRAY);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        // Only a button with an image gets extra room under it for the word, one line of font
        // spacing tall.
        if (getDrawable() != null) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) paint.getFontSpacing());
        }
    }

    // The paint of a button's word: 12sp, centred on the x it is drawn at.
    static Paint wordPaint(View button, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp follows the user's font scale; at density 2 and scale 1 it is 24px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, button.getResources().getDisplayMetrics()));
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The button needs a content description; null throws here.
        int wordWidth = (int) paint.measureText(getContentDescription().toString());
        // A word wider than the measured button widens it to the word plus horizontal padding,
        // past any limit of the width spec.
        if (wordWidth > getMeasuredWidth()) {
            setMeasuredDimension(wordWidth + getPaddingLeft() + getPaddingRight(), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With an image, the word's top sits at the top of the bottom padding, in the room added
        // in the constructor; without one it is centred.
        float baseline = getDrawable() != null ? getHeight() - getPaddingBottom() - paint.ascent() : (getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, baseline, paint);
    }
}
