/*
 * startServer must run before any client is used, since it publishes the base address and drops
 * both cached clients; waitFor polls a condition with a bounded budget.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import stub.server.StubServer;

/** Stand-in server per test, and a wait that runs the main looper while the io thread answers. */
public final class TestSupport {

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer();
        int port = server.start(0);
        // The address carries the port the server reports from start(0), with a trailing slash,
        // and is read through this system property.
        System.setProperty("wnl.server", "http://127.0.0.1:" + port + "/");
        ApiClient.instance = null;
        app.net.ApiClient.instance = null;
        return server;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                // After success, a further 50 ms of looper time lets work triggered by the
                // condition finish before the caller asserts.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
            // Each round advances looper time 20 ms and sleeps 10 ms, so 500 rounds give about
            // five seconds of wall time and ten of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
