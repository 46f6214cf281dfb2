/*
 * Shows a grid of colors and passes the tapped one to the host activity's setBookmark, then
 * closes; the none button passes null instead. The view is built in onCreateDialog, and the grid
 * adapter is attached in onStart.
 */
package app.dialog;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import app.adapter.ColorListAdapter;

public class WordPickDialog extends DialogFragment {

    private GridView gridView;

    /**
     * Hosts other than AddFavActivity and LocalWordDetailActivity receive nothing, yet the dialog
     * still closes.
     */
    private void returnColor(String color) {

        Activity a = getActivity();

        if (a instanceof AddFavActivity) {
            ((AddFavActivity) a).setBookmark(color);
        } else if (a instanceof LocalWordDetailActivity) {
            ((LocalWordDetailActivity) a).setBookmark(color);
        }

        dismiss();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_color_pick, null, false);

        gridView = rootView.findViewById(R.id.gridDialog);

        rootView.findViewById(R.id.btn_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null is sent as the choice of no color.
                returnColor(null);
            }
        });

        builder.setView(rootView);

        return builder.create();

    }

    @Override
    public void onStart() {
        super.onStart();

        // The anonymous subclass routes the adapter's pick callback into returnColor; a fresh
        // adapter is set on every start.
        ColorListAdapter adapter = new ColorListAdapter(getActivity()) {
            @Override
            public void onColorPicked(String color) {
                returnColor(color);
            }
        };

        gridView.setAdapter(adapter);

    }

}
