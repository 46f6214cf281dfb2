/*
 * Renders each BookInfo as a list row with its name and a drawable looked up by the image name, on
 * a background tinted with the book color. Rows reuse recycled views through an ItemHolder kept in
 * the view tag.
 */
package app.adapter;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import model.BookInfo;

import java.util.List;

public class IconArrayAdapter extends ArrayAdapter<BookInfo> {
    private List<BookInfo> items;
    private Context context;

    public IconArrayAdapter(List<BookInfo> items, Context context) {
        super(context, R.layout.view_list_icon_item, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder viewHolder;
        // A new row is inflated only when no recycled view is given. Otherwise the cached holder
        // saves repeated findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.view_list_icon_item, parent, false);
            viewHolder = new ItemHolder();
            viewHolder.label = convertView.findViewById(R.id.itemTextView);
            viewHolder.icon = convertView.findViewById(R.id.itemImageView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemHolder)convertView.getTag();
        }

        BookInfo item = items.get(position);
        viewHolder.label.setText(item.getName());
        // The drawable is found by resource name, so item.getImage() must name a drawable in the
        // app package.
        Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, context.getResources().getIdentifier(item.getImage(), "drawable", context.getPackageName()));
        viewHolder.icon.setImageDrawable(icon);
        // mutate gives this row's background its own drawable state, so tinting it does not
        // recolor other rows that share the same resource.
        GradientDrawable background = (GradientDrawable) viewHolder.icon.getBackground().mutate();
        background.setColor(Color.parseColor(item.getColor()));
        return convertView;
    }

    static class ItemHolder {
        public TextView label;
        public ImageView icon;
    }
}
