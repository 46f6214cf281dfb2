/*
 * Checks a runtime permission and, if it is not granted, asks for it.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public static boolean checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        // Requests with code 1 and returns false at once. The user's answer arrives later in the
        // activity's permission result callback, so the caller has to act on it there.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }
}
