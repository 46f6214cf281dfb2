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

    private BookInfo entry;

    private void setupPager(View root) {

        pager = root.findViewById(R.id.pager);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        pager.setOffscreenPageLimit(1);
        pager.setClipToPadding(false);
        pager.setClipChildren(false);

        Display display = v().getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int pageWidth = 0;

        if (Configuration.ORIENTATION_LANDSCAPE == X().getConfiguration().orientation) {
            pageWidth = (int) X().getDimension(R.dimen.lesson_tile_land);
            params.height = (int) X().getDimension(R.dimen.lesson_tile_land);

            pager.setLayoutParams(params);
        } else {
            pageWidth = (int) X().getDimension(R.dimen.lesson_tile);
            params.height = (int) X().getDimension(R.dimen.lesson_tile);

            pager.setLayoutParams(params);
        }

        // side padding lets the neighbouring pages peek in
        width -= (int) (pageWidth / 1.2);

        pager.setPageMargin(pageWidth/10);
        pager.setPadding(width/2, 0, width/2, 0);

        refreshPager();

    }

    @Override
    public View C0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = z();

        if (args != null) {
            entry = new BookInfo(args.getInt("id"), args.getString("name"), args.getString("color"), args.getString("image"));
        }

        View rootView = inflater.inflate(R.layout.fragment_card_pager, container, false);

        setupPager(rootView);

        Button btnDone = rootView.findViewById(R.id.btnPlayPattern);
        btnDone.setOnClickListener(this);

        Preferences.getInstance(v()).setThemeColor(entry.getColor());

        if ((AppUtil.isSideActive(0) || AppUtil.isSideActive(1)) && !WordDatabase.getInstance(v()).hasNoMissingAudio(entry.getId())) {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(v());

            builder.q(R.string.error);
            builder.h(R.string.errorMissingAudio);
            builder.d(false);

            builder.n(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            final androidx.appcompat.app.b_2 dialog = builder.a();

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positive = dialog.m(DialogInterface.BUTTON_POSITIVE);
                    positive.setTextColor(Color.parseColor(entry.getColor()));
                }
            });

            dialog.show();
        }

        return rootView;
    }

    public void refreshPager() {
        if (pager != null) {
            List frags = WordDatabase.getInstance(v()).getLessons(entry);
            final ExercisePagerAdapter adapter = new ExercisePagerAdapter(v(), frags, entry);
            pager.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnPlayPattern) {

            boolean checkFinishedWords = WordDatabase.getInstance(v()).checkWordCountForDelete(entry.getId(), entry.getColor());
            boolean checkAudio = checkFinishedWords && WordDatabase.getInstance(v()).checkWordCountForAudio(entry.getId(), entry.getColor());

            if (checkFinishedWords && checkAudio) {

                Intent intent = new Intent(v(), LearnActivity.class);
                intent.putExtra("id", entry.getId());
                intent.putExtra("image", entry.getImage());
                intent.putExtra("color", entry.getColor());
                intent.putExtra("name", entry.getName());
                startActivityForResult(intent, 2);

            }

        }
    }

}
