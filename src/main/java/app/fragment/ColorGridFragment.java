/*
 * Hosts a grid of colors whose adapter is built from a color name. The name is read from the
 * "color" argument when the view is created. Calling setColorName later swaps the name and puts a
 * new adapter on the same grid.
 */
package app.fragment;

import dordelin.alldict.com.base.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.adapter.ColorGridAdapter;

public class ColorGridFragment extends Fragment {

    private GridView gridView;

    private String colorName;

    private void loadAdapter() {
        ColorGridAdapter adapter = new ColorGridAdapter(getActivity(), colorName);

        gridView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no arguments, colorName keeps whatever was set before, which is null by default,
        // and the adapter receives it unchanged.
        if (getArguments() != null) {
            colorName = getArguments().getString("color");
        }

        View rootView = inflater.inflate(R.layout.fragment_color_grid, container, false);

        gridView = rootView.findViewById(R.id.gridColors);

        ColorGridAdapter adapter = new ColorGridAdapter(getActivity(), colorName);

        gridView.setAdapter(adapter);

        return rootView;

    }

    /**
     * Rebuilds the adapter on the gridView that onCreateView assigns.
     */
    public void setColorName(String colorName) {
        this.colorName = colorName;

        loadAdapter();
    }
}
