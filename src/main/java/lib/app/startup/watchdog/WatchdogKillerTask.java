/*
 * Reaches the finalizer watchdog daemon's singleton by reflection and disables it: first by
 * clearing its thread field, falling back to calling its stop method. Every failure is caught and
 * printed, so the task never throws.
 */
package lib.app.startup.watchdog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops the FinalizerWatchdogDaemon, whose timeouts crash some OPPO devices.
 */
public class WatchdogKillerTask implements Runnable {

    @Override
    public void run() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object watchdog = field.get(null);
            try {
                // Clearing the field is tried first; any failure here, such as the field being
                // absent, falls through to stop.
                Field thread = clazz.getSuperclass().getDeclaredField("thread");
                thread.setAccessible(true);
                thread.set(watchdog, null);
            } catch (Throwable t) {
                Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
                stop.setAccessible(true);
                stop.invoke(watchdog);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
