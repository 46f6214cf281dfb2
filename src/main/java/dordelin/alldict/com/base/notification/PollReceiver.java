/*
 * Whatever broadcast arrives, this schedules a repeating alarm that starts ScheduledService about
 * once a day, first firing one day after the broadcast.
 */
package dordelin.alldict.com.base.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The same service intent and request code 0 are used each time, so a repeat broadcast
        // replaces the existing alarm rather than adding another; ELAPSED_REALTIME does not wake a
        // sleeping device.
        PendingIntent reminder = PendingIntent.getService(context, 0, new Intent(context, ScheduledService.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
    }
}
