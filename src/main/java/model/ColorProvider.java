/*
 * Turns a list's colour string into an accent colour, a matching theme and a light background
 * tint. The string's position in COLORS picks the theme at the same position in THEMES, so the two
 * arrays must keep the same length and order.
 */
package model;

import dordelin.alldict.com.base.R;

import android.graphics.Color;

// The theme and colours of a word list's colour.
public class ColorProvider {

    public static final String[] COLORS = {"#0a84bc", "#4caf50", "#f44336", "#ff9800", "#9c27b0", "#009688", "#e91e63", "#795548"};
    private static final int[] THEMES = {R.style.AppTheme_Blue, R.style.AppTheme_Green, R.style.AppTheme_Red, R.style.AppTheme_Orange,
            R.style.AppTheme_Purple, R.style.AppTheme_Teal, R.style.AppTheme_Pink, R.style.AppTheme_Brown};

    private final int color;
    private final int themeRes;

    private ColorProvider(String color) {
        // Parsing comes first, so a malformed string throws before any theme is chosen.
        this.color = Color.parseColor(color);
        // A colour that is not in COLORS leaves index 0, the first theme. The match ignores case,
        // so "#0A84BC" finds the same entry as "#0a84bc".
        int index = 0;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equalsIgnoreCase(color)) index = i;
        }
        this.themeRes = THEMES[index];
    }

    public static ColorProvider of(String color) {
        return new ColorProvider(color);
    }

    public int getThemeRes() {
        return themeRes;
    }

    public int getAccentColor() {
        return color;
    }

    public int getBackgroundColor() {
        // Moves each channel most of the way to white: a channel c becomes 224 + c / 8, so 0 gives
        // 224 and 255 gives 255. For #f44336, red 244, green 67 and blue 54 give 254, 232 and 230.
        return Color.rgb(224 + Color.red(color) / 8, 224 + Color.green(color) / 8, 224 + Color.blue(color) / 8);
    }
}
