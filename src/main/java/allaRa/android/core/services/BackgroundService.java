/*
 * Creates one single-thread executor lazily and reuses it, so tasks run in submission order.
 * execute calls start itself, which makes a separate start call optional.
 */
package allaRa.android.core.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's downloads one after another on a worker thread of their own. */
public class BackgroundService {
    private ExecutorService executor;

    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void execute(Runnable task) {
        start();
        executor.execute(task);
    }
}
