/*
 * Grid adapter over the fixed ColorProvider.COLORS strings that draws each one as a filled 48 dp
 * circle. Subclasses decide which colour gets a dark grey ring through isSelected, and what a tap
 * does through onColorPicked.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import model.ColorProvider;
import util.AppUtil;

// A grid of the list colours; a tap picks one.
public abstract class ColorListAdapter extends BaseAdapter {

    protected final Context context;

    public ColorListAdapter(Context context) {
        this.context = context;
    }

    public abstract void onColorPicked(String color);

    /**
     * By default no colour is marked; ColorGridAdapter overrides this.
     */
    protected boolean isSelected(String color) {
        return false;
    }

    @Override
    public int getCount() {
        return ColorProvider.COLORS.length;
    }

    @Override
    public Object getItem(int position) {
        return ColorProvider.COLORS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String color = ColorProvider.COLORS[position];
        View view = new View(context);
        int size = (int) AppUtil.getInstance(context).dpToPx(48);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // COLORS entry has to be a valid colour string.
        circle.setColor(Color.parseColor(color));
        // The ring width scales with the cell: at 144 px the stroke is 144 / 8 = 18 px.
        if (isSelected(color)) circle.setStroke(size / 8, Color.DKGRAY);
        view.setBackground(circle);
        view.setOnClickListener(v -> onColorPicked(color));
        return view;
    }
}
