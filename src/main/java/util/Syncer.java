package util;

import dordelin.alldict.com.base.notification.PollReceiver;

import android.content.Context;
import android.content.Intent;

// Sets the exercise reminder going at the app's start.
public class Syncer {

    private static Syncer instance;
    private final Context context;

    private Syncer(Context context) {
        this.context = context;
    }

    public static Syncer getInstance(Context context) {
        if (instance == null) instance = new Syncer(context.getApplicationContext());
        return instance;
    }

    public void start() {
        context.sendBroadcast(new Intent(context, PollReceiver.class));
    }
}
