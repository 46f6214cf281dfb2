/*
 * Shows a grid of images selected by an image name, read from the "image" argument when the view
 * is created. Both view creation and setImageName go through loadAdapter, which replaces the
 * grid's adapter.
 */
package app.fragment;

import dordelin.alldict.com.base.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.adapter.ImageGridAdapter;

public class ImageGridFragment extends Fragment {

    private GridView gridView;

    private String imageName;

    private void loadAdapter() {
        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), imageName);

        gridView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            imageName = getArguments().getString("image");
        }

        View rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);

        gridView = rootView.findViewById(R.id.gridView);

        loadAdapter();

        return rootView;

    }

    /**
     * Changing the name rebuilds the adapter at once, on the gridView assigned in onCreateView.
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;

        loadAdapter();
    }

}
