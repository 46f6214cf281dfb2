/*
 * Gives one test a live HTTP endpoint. The constructor picks a free port, starts the script under
 * python3 with its output discarded, writes the address into the settings preferences, and blocks
 * until a socket connect succeeds. await also serves other tests as a general polling helper.
 * close only destroys the process; the service_url setting stays as written.
 */
package dordelin.alldict.com.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import util.Preferences;

// Runs stubs/server.py on a free port for one test and points the app's service_url setting at it.
final class LocalService implements AutoCloseable {

    private final Process process;

    LocalService() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. It is read here and released for the
        // script to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("service_url", "http://127.0.0.1:" + port).commit();
        Preferences.getInstance(app);
        await(() -> {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for at most 15 seconds of wall time. The main looper is flushed before
        // each check, so posted callbacks can make the condition true. On timeout it throws
        // AssertionError, which fails the test.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    @Override
    public void close() {
        process.destroy();
    }
}
