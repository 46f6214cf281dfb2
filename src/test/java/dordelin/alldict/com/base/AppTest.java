package dordelin.alldict.com.base;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

// Base of the app's tests: each test starts with the app's singletons afresh, as a new process would.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each listed class must keep its singleton in a static field named instance. A missing class
     * or field throws here and fails every test.
     */
    @Before
    public void resetSingletons() throws Exception {
        for (String name : new String[]{"app.data.WordDatabase", "app.data.WordDatabase2", "util.Preferences", "util.AppUtil",
                "util.AudioPlayer", "util.Syncer", "util.PlaybackController", "backup.BackupHelper", "app.auth.GoogleSignInCache"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
