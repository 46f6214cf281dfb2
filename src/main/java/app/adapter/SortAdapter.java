/*
 * Spinner adapter over SortOption items in which only the drop-down rows are restyled: the title
 * is rewritten with a direction arrow where the option has one, and the row at selectedIndex is
 * bold. The closed spinner keeps ArrayAdapter's default rendering of the item.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import model.SortOption;

import java.util.List;

// Sort and filter options of a spinner; the selected one in bold, sort options with their direction.
public class SortAdapter extends ArrayAdapter<SortOption> {

    private int selectedIndex;

    public SortAdapter(Context context, List<SortOption> options, int selectedIndex) {
        super(context, android.R.layout.simple_spinner_item, options);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.selectedIndex = selectedIndex;
    }

    /**
     * No notify method is called, so the bold row changes only when the drop-down rows are next
     * drawn.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        SortOption option = getItem(position);
        // A down option titled Name shows "Name ↓", an up one "Name ↑", and an option without an
        // arrow shows only its title.
        view.setText(option.getTitle() + (option.hasArrow() ? (option.isDown() ? " ↓" : " ↑") : ""));
        view.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
