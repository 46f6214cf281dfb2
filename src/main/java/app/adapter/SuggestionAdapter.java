package app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// Dictionary words that start with what is typed in the search field.
public class SuggestionAdapter extends ArrayAdapter<String> {

    public SuggestionAdapter(Context context, List items) {
        super(context, android.R.layout.simple_dropdown_item_1line, items);
    }

    public void updateItems(List items) {
        clear();
        addAll(items);
    }
}
