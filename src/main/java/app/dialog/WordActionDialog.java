/*
 * Shows a list dialog of actions for one word label as soon as it is constructed: listen, open on
 * the web and, unless skipped, delete. The row index of the click picks the action, and each
 * action is handled by an app singleton obtained from the context.
 */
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

        // Cutting the array to two entries drops delete, so the click handler never receives index
        // 2 in this mode.
        if (skipDelete) {
            items = Arrays.copyOf(items, 2);
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Indices follow the array order built above: 0 is listen, 1 is web, 2 is delete.
                if (which == 0) {
                    AudioPlayer.getInstance(context).play(label);
                }

                else if (which == 1) {
                    AppUtil.getInstance(context).openWeb(label.getName());
                }

                else if (which == 2) {
                    WordDatabase.getInstance(context).deleteWord(label);
                    AppUtil.getInstance(context).showToast(context.getString(R.string.statusLabelDeleted));
                }

            }

        });

        builder.show();

    }

}
