package util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import model.ColorProvider;

// Shows the two language names of a side switch, the chosen side in the accent colour and the other grey.
public class LabelFormatter {

    public static void apply(TextView titleView, TextView subtitleView, String key, ColorProvider theme, Context context) {
        // With no stored side, -1, both names show grey.
        int side = Preferences.getInstance(context).getLangId(key);
        // Language 0 always goes on the title, 1 on the subtitle.
        titleView.setText(AppUtil.getLanguageName(context, 0));
        subtitleView.setText(AppUtil.getLanguageName(context, 1));
        titleView.setTextColor(side == 0 ? theme.getAccentColor() : Color.GRAY);
        subtitleView.setTextColor(side == 1 ? theme.getAccentColor() : Color.GRAY);
    }
}
