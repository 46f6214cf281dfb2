/*
 * Colour grid that rings the colour equal to the one given at construction, ignoring case, and
 * passes a tapped colour to NewFavoriteActivity.setColor.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;

import android.content.Context;

// The colour grid of the new / edit list screen.
public class ColorGridAdapter extends ColorListAdapter {

    private final String selectedColor;

    public ColorGridAdapter(Context context, String selectedColor) {
        super(context);
        this.selectedColor = selectedColor;
    }

    @Override
    protected boolean isSelected(String color) {
        // A null selectedColor matches no colour, so no circle gets a ring.
        return color.equalsIgnoreCase(selectedColor);
    }

    /**
     * The context must be a NewFavoriteActivity, or the cast below throws on the first tap.
     */
    @Override
    public void onColorPicked(String color) {
        ((NewFavoriteActivity) context).setColor(color);
    }
}
