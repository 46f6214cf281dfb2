/*
 * Grid adapter over four drawable names. Each cell is a 48 dp ImageView whose picture is found by
 * looking the name up as a drawable resource of the app package. The cell whose name equals the
 * selected name gets a light grey background. A tap passes the name to
 * NewFavoriteActivity.setIcon, so the context has to be that activity.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import util.AppUtil;

// The icon grid of the new / edit list screen.
public class ImageGridAdapter extends BaseAdapter {

    /**
     * These names are resolved through getIdentifier at run time, so renaming a drawable breaks
     * the lookup without a compile error.
     */
    private static final String[] IMAGES = {"ic_folder_special_white_36dp", "ic_folder_white_36dp", "ic_star_white_36dp", "ic_school_white_36dp"};

    private final Context context;
    private final String selectedImage;

    public ImageGridAdapter(Context context, String selectedImage) {
        this.context = context;
        this.selectedImage = selectedImage;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object getItem(int position) {
        return IMAGES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String image = IMAGES[position];
        ImageView view = new ImageView(context);
        int size = (int) AppUtil.getInstance(context).dpToPx(48);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setImageResource(context.getResources().getIdentifier(image, "drawable", context.getPackageName()));
        // This match is exact and case-sensitive, unlike the colour grid; a null selectedImage
        // highlights no cell.
        view.setBackgroundColor(image.equals(selectedImage) ? Color.LTGRAY : Color.TRANSPARENT);
        view.setOnClickListener(v -> ((NewFavoriteActivity) context).setIcon(image));
        return view;
    }
}
