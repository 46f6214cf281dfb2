/*
 * Shows at most one blocking progress dialog at a time, held in a static field so any screen can
 * hide it.
 */
package util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        // Any dialog already shown is dismissed before the new one replaces it.
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            try {
                // An exception from dismiss is only logged, and the field is still cleared so a
                // later hide does nothing.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
