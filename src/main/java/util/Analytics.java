package util;

import android.content.Context;
import android.util.Log;

// No analytics service is rebuilt: the app's start is noted in the log.
public class Analytics {

    public Analytics(Context context) {
        // Logs the package name once per construction; nothing is sent anywhere.
        Log.i("Analytics", "start " + context.getPackageName());
    }
}
