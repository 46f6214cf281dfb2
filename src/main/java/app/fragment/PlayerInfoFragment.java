package app.fragment;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.PlayerActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import model.Word;

import util.LabelFormatter;
import util.PlaybackController;
import util.Preferences;

public class PlayerInfoFragment extends Fragment implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;

    private Word entry;

    private int entryId = -1;
    private PlayerActivity playerActivity;

    private void updateLabels() {
        LabelFormatter.apply(titleView, subtitleView, PlayerActivity.class.getName(), playerActivity.getAppTheme(), v());
    }

    @Override
    public View C0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_player_info, container, false);

        playerActivity = (PlayerActivity) v();

        titleView = rootView.findViewById(R.id.titleView);
        subtitleView = rootView.findViewById(R.id.subtitleView);

        titleView.setOnClickListener(this);
        subtitleView.setOnClickListener(this);

        Bundle args = z();

        if (args != null) {
            entryId = args.getInt("id");
        }

        if (entryId != -1) {
            entry = PlaybackController.getInstance().getWord(v(), entryId);
        }

        TextView titleView = rootView.findViewById(R.id.nameText);

        TextView subtitleView = rootView.findViewById(R.id.typeText);

        Typeface font = Typeface.createFromAsset(v().getAssets(), "lsansuni.ttf");

        titleView.setTypeface(font);

        String titleString = entry.getText();

        if (entry.getExtra().length() > 0) {

            titleString += "\n" + entry.getExtra();
            Spannable spannableString = new SpannableString(titleString);

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            spannableString.setSpan(sizeSpan, titleString.length() - entry.getExtra().length(), titleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleView.setText(spannableString);

        } else  {
            titleView.setText(titleString);
        }

        subtitleView.setText(entry.getType());

        updateLabels();

        return rootView;
    }

    @Override
    public void N1(boolean menuVisible) {
        super.N1(menuVisible);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.titleView) {

            Preferences.getInstance(v()).setSide(0, PlayerActivity.class.getName());

            updateLabels();

            playerActivity.refreshPlayer();

        } else if (view.getId() == R.id.subtitleView) {

            Preferences.getInstance(v()).setSide(1, PlayerActivity.class.getName());

            updateLabels();

            playerActivity.refreshPlayer();

        }

    }
}
