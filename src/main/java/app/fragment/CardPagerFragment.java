/*
 * Shows the lessons of one book as a horizontally paged strip of tiles and starts the learning
 * screen from a play button. onCreateView rebuilds the book from the arguments and sizes the pager
 * from the display width and a tile dimension. It then fills the pager through refreshPager, saves
 * the book color as theme color and may warn about missing audio. refreshPager reloads lessons
 * from the database and can be called again later. The play button opens LearnActivity only when
 * two database checks on the book pass.
 */
package app.fragment;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.LearnActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ExercisePagerAdapter;
import app.data.WordDatabase;

import model.BookInfo;

import util.AppUtil;
import util.Preferences;

import java.util.List;

public class CardPagerFragment extends Fragment implements View.OnClickListener {

    private ViewPager pager;

    /**
     * Set only when arguments are present; onCreateView, refreshPager and onClick all read it.
     */
    private BookInfo entry;

    private void setupPager(View root) {

        pager = root.findViewById(R.id.pager);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Keeps one page built on each side of the current one.
        pager.setOffscreenPageLimit(1);
        // Without clipping, pages drawn into the side padding stay visible.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int pageWidth = 0;

        // The orientation picks one tile dimension, used as both page width and pager height.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            pageWidth = (int) getResources().getDimension(R.dimen.lesson_tile_land);
            params.height = (int) getResources().getDimension(R.dimen.lesson_tile_land);

            pager.setLayoutParams(params);
        } else {
            pageWidth = (int) getResources().getDimension(R.dimen.lesson_tile);
            params.height = (int) getResources().getDimension(R.dimen.lesson_tile);

            pager.setLayoutParams(params);
        }

        // side padding lets the neighbouring pages peek in
        width -= (int) (pageWidth / 1.2);

        // Example: a 1080 px display and a 600 px tile give width 1080 - 500 = 580, so 290 px
        // padding per side, a 500 px page area and a 60 px margin.
        pager.setPageMargin(pageWidth/10);
        pager.setPadding(width/2, 0, width/2, 0);

        refreshPager();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();

        if (args != null) {
            entry = new BookInfo(args.getInt("id"), args.getString("name"), args.getString("color"), args.getString("image"));
        }

        View rootView = inflater.inflate(R.layout.fragment_card_pager, container, false);

        setupPager(rootView);

        Button btnPlay = rootView.findViewById(R.id.btnPlayPattern);
        btnPlay.setOnClickListener(this);

        // The book's color is saved as theme color every time the view is created.
        Preferences.getInstance(getActivity()).setThemeColor(entry.getColor());

        // Warns when either audio source is available yet the database reports missing audio for
        // this book; the dialog cannot be cancelled, only closed with OK.
        if ((AppUtil.isAudioAvailable(0) || AppUtil.isAudioAvailable(1)) && !WordDatabase.getInstance(getActivity()).hasNoMissingAudio(entry.getId())) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.error);
            builder.setMessage(R.string.errorMissingAudio);
            builder.setCancelable(false);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            // The button is tinted in onShow because getButton returns it only once the dialog is
            // shown; the color string must parse, or Color.parseColor throws.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positive.setTextColor(Color.parseColor(entry.getColor()));
                }
            });

            dialog.show();
        }

        return rootView;
    }

    public void refreshPager() {
        if (pager != null) {
            // Builds a new adapter from a fresh database query on each call; before setupPager has
            // run, pager is null and nothing happens.
            List exercises = WordDatabase.getInstance(getActivity()).getLessons(entry);
            final ExercisePagerAdapter adapter = new ExercisePagerAdapter(getActivity(), exercises, entry);
            pager.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnPlayPattern) {

            boolean checkFinishedWords = WordDatabase.getInstance(getActivity()).checkWordCountForDelete(entry.getId(), entry.getColor());
            // Short-circuit: the audio check runs only after the finished-words check passes, so
            // both must be true to start learning.
            boolean checkAudio = checkFinishedWords && WordDatabase.getInstance(getActivity()).checkWordCountForAudio(entry.getId(), entry.getColor());

            if (checkFinishedWords && checkAudio) {

                Intent intent = new Intent(getActivity(), LearnActivity.class);
                intent.putExtra("id", entry.getId());
                intent.putExtra("image", entry.getImage());
                intent.putExtra("color", entry.getColor());
                intent.putExtra("name", entry.getName());
                // Request code 2 tags the result delivered back to this fragment.
                startActivityForResult(intent, 2);

            }

        }
    }

}
