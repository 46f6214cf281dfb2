/*
 * Singleton that keeps the last context it was given. start asks for the notification permission
 * where needed and then sends PollReceiver a broadcast.
 */
package util;

import dordelin.alldict.com.base.notification.PollReceiver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import permission.PermissionHelper;

// Sets the exercise reminder going at the app's start.
public class Syncer {

    private static Syncer instance;
    private Context context;

    private Syncer(Context context) {
        this.context = context;
    }

    public static Syncer getInstance(Context context) {
        if (instance == null) instance = new Syncer(context);
        else instance.context = context;
        return instance;
    }

    public void start() {
        // The permission request is made only on Android 13 or later, and only when the stored
        // context is an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context instanceof Activity) {
            PermissionHelper.checkPermission((Activity) context, Manifest.permission.POST_NOTIFICATIONS);
        }
        // An explicit broadcast to PollReceiver in this app.
        context.sendBroadcast(new Intent(context, PollReceiver.class));
    }
}
