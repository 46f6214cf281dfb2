package app.dialog;

import dordelin.alldict.com.base.R;

import android.content.Context;
import android.content.DialogInterface;

import app.data.WordDatabase;

import model.LabelHelper;

import util.AppUtil;
import util.AudioPlayer;

import java.util.Arrays;

public class WordActionDialog {

    public WordActionDialog(final Context context, final LabelHelper label, boolean skipDelete) {

        CharSequence[] items = new CharSequence[] {context.getString(R.string.actionListen), context.getString(R.string.actionWeb), context.getString(R.string.actionDelete)};

        if (skipDelete) {
            items = Arrays.copyOf(items, 2);
        }

        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);

        builder.g(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    AudioPlayer.getInstance(context).play(label);
                }

                else if (which == 1) {
                    AppUtil.getInstance(context).openWeb(label.getText());
                }

                else if (which == 2) {
                    WordDatabase.getInstance(context).deleteLabel(label);
                    AppUtil.getInstance(context).showMessage(context.getString(R.string.statusLabelDeleted));
                }

            }

        });

        builder.t();

    }

}
