/*
 * Runs on a worker thread when the daily alarm starts it and posts one status bar notification
 * that opens MainActivity; the notification, its tap intent's extra and its Android 8+ channel all
 * use the id string "exercises".
 */
package dordelin.alldict.com.base.notification;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.MainActivity;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class ScheduledService extends IntentService {
    public ScheduledService() {
        super("ScheduledService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(getClass().getSimpleName(), "I ran!");


        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("exercises", "exercises");
        // Clear-top plus single-top reuses a MainActivity already on top of the stack instead of
        // stacking another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_UPDATE_CURRENT lets an existing pending intent with request code 0 take these
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //Status bar notification
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this, "exercises")
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.exercise_notification));

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);
        // Blue light, 500 ms on and 10 s off; from Android 8 the channel's settings control lights
        // instead.
        mBuilder.setLights(Color.BLUE, 500, 10000);


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating one whose id already exists does not reset
        // it, so repeating this on every run leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotificationManager.createNotificationChannel(new NotificationChannel("exercises", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 0 makes each run replace the previous notification instead of adding
        // another.
        mNotificationManager.notify(0, mBuilder.build());
    }
}
