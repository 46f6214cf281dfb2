package dordelin.alldict.com.base.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PollReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
