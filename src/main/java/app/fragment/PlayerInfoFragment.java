/*
 * Shows one word's name, transcription and translations inside PlayerActivity, with two tappable
 * labels that set a language id for the player. onCreateView reads the word id from the arguments
 * and fetches the word through PlaybackController. It renders the word in a font from the assets,
 * and LabelFormatter fills the labels. A label tap stores id 0 or 1 in Preferences, refreshes the
 * labels and asks the activity to refresh the player.
 */
package app.fragment;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.PlayerActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

    /**
     * -1 marks that no id was passed; the word is looked up only for another value.
     */
    private int entryId = -1;
    private PlayerActivity playerActivity;

    private void updateLabels() {
        LabelFormatter.apply(titleView, subtitleView, PlayerActivity.class.getName(), playerActivity.getAppTheme(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_player_info, container, false);

        // The cast requires the host to be PlayerActivity.
        playerActivity = (PlayerActivity) getActivity();

        titleView = rootView.findViewById(R.id.titleView);
        subtitleView = rootView.findViewById(R.id.subtitleView);

        titleView.setOnClickListener(this);
        subtitleView.setOnClickListener(this);

        Bundle args = getArguments();

        if (args != null) {
            entryId = args.getInt("id");
        }

        if (entryId != -1) {
            entry = PlaybackController.getInstance().getWord(getActivity(), entryId);
        }

        TextView nameText = rootView.findViewById(R.id.nameText);

        TextView translationText = rootView.findViewById(R.id.typeText);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "lsansuni.ttf");

        nameText.setTypeface(font);

        String titleString = entry.getName();

        // Example: name "cat" with transcription "kat" gives "cat", a newline and "kat", length 7;
        // the 0.7 size span covers indexes 4 to 7, the transcription line only.
        if (entry.getTranscription().length() > 0) {

            titleString += "\n" + entry.getTranscription();
            Spannable spannableString = new SpannableString(titleString);

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            spannableString.setSpan(sizeSpan, titleString.length() - entry.getTranscription().length(), titleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameText.setText(spannableString);

        } else  {
            nameText.setText(titleString);
        }

        // Translations are joined with a comma and space; an empty list leaves the view empty.
        translationText.setText(TextUtils.join(", ", entry.getTranslations()));

        updateLabels();

        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.titleView) {

            // Id 0 for the title label, 1 for the subtitle, is stored under the player activity's
            // class name before the labels and player refresh, so both run after the change is
            // saved.
            Preferences.getInstance(getActivity()).setLangId(0, PlayerActivity.class.getName());

            updateLabels();

            playerActivity.refreshPlayer();

        } else if (view.getId() == R.id.subtitleView) {

            Preferences.getInstance(getActivity()).setLangId(1, PlayerActivity.class.getName());

            updateLabels();

            playerActivity.refreshPlayer();

        }

    }
}
