/*
 * Holds one app-wide single-thread scheduled executor, created when the class loads. All work
 * scheduled through it runs one task at a time on that single background thread.
 */
package app.cancel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Executors shared by the whole app; every CancellationSource takes the same scheduled one.
 */
public final class BackgroundExecutors {
    private static final ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor();

    private BackgroundExecutors() {
    }

    public static ScheduledExecutorService scheduled() {
        return SCHEDULED;
    }
}
