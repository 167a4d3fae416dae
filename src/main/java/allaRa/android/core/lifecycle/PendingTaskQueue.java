package allaRa.android.core.lifecycle;

import java.util.ArrayList;
import java.util.List;

import allaRa.core.Signal;
import allaRa.core.Tasks;
import app.shared.CommandQueue;

/**
 * Holds tasks until its host is ready ({@link #resume()}), then runs each once; while active a
 * task runs as it is enqueued. Used on the main thread.
 */
public class PendingTaskQueue implements CommandQueue, Signal {
    public boolean active;
    private final List<Tasks.Task> pending = new ArrayList<>();

    public void enqueue(Tasks.Task task) {
        if (active) {
            task.execute();
        } else {
            pending.add(task);
        }
    }

    public void resume() {
        active = true;
        while (!pending.isEmpty()) {
            pending.remove(0).execute();
        }
    }

    @Override
    public void add(Command command) {
        enqueue(command);
    }

    @Override
    public void register(Listener listener) {
        enqueue(listener);
    }
}
