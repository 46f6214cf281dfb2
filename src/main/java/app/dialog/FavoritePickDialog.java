/*
 * Lists favorite categories in a dialog and hands the one tapped to the host activity. Callers set
 * a transfer mode and the items first. onCreateDialog builds the view and click handlers, and
 * onStart fills the list from the word database each time the dialog starts. A tap updates the
 * category's date in the database. applyToActivity then calls the host method that matches the
 * host's type and the mode, and dismisses the dialog.
 */
package app.dialog;

import app.adapter.IconArrayAdapter;
import app.data.WordDatabase;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import model.BookInfo;

import java.util.List;

public class FavoritePickDialog extends DialogFragment {

    private ListView listView;
    private IconArrayAdapter adapter;

    /**
     * Chooses which method applyToActivity calls on FavoriteViewActivity and
     * LocalWordDetailActivity hosts; AddFavActivity ignores it.
     */
    public enum TransferMode {
        COPY,
        MOVE
    }

    private TransferMode mode;

    /**
     * Dispatches on the host's runtime type; with mode unset, those two hosts get no call. dismiss
     * runs in every case, also for a host of none of the three types.
     */
    private void applyToActivity(BookInfo entry) {
        final Activity activity = getActivity();

        if (activity instanceof AddFavActivity) {
            ((AddFavActivity) activity).refreshGroup(entry);
        }

        else if (activity instanceof FavoriteViewActivity) {

            if (mode == TransferMode.COPY) {
                ((FavoriteViewActivity) activity).insertWordsIntoCategory(entry, items);
            }

            else if (mode == TransferMode.MOVE) {
                ((FavoriteViewActivity) activity).moveWordsToCategory(entry, items);
            }

        }

        else if (activity instanceof LocalWordDetailActivity) {
            if (mode == TransferMode.COPY) {
                ((LocalWordDetailActivity) activity).copyWord(entry);
            }

            else if (mode == TransferMode.MOVE) {
                ((LocalWordDetailActivity) activity).moveWord(entry);
            }

        }

        dismiss();
    }

    public void setMode(TransferMode mode) {
        this.mode = mode;
    }

    /**
     * Passed only to FavoriteViewActivity; stays null unless setItems was called before a pick.
     */
    private List items;

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_favorite_pick, null, false);

        listView = rootView.findViewById(R.id.listView);

        // Opens the new-category screen without closing the dialog; onStart reloads the list each
        // time the dialog starts.
        rootView.findViewById(R.id.btn_add_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewFavoriteActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter built in onStart, so positions match the list on screen.
                BookInfo favorite = (BookInfo) adapter.getItem(position);

                // The category's date is updated in the database before the host acts on it.
                WordDatabase.getInstance(getActivity()).updateFavoriteDate(favorite);

                applyToActivity(favorite);
            }
        });


        builder.setView(rootView);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();


        List favorites = WordDatabase.getInstance(getActivity()).getFavorites(null);

        adapter = new IconArrayAdapter(favorites, getActivity());
        listView.setAdapter(adapter);

    }
}
