/*
 * Buffers tasks until resume, then runs them in arrival order, and after that runs each new task
 * at once. Its add, post and register entries from the queue and signal contracts all route to
 * enqueue, so every kind of item gets the same order and timing.
 */
package allaRa.android.core.lifecycle;

import java.util.ArrayList;
import java.util.List;

import allaRa.core.Signal;
import allaRa.core.Tasks;
import app.core.TaskQueue;
import app.shared.CommandQueue;

/**
 * Holds a host's tasks until its view exists ({@link #resume()}), then runs each once; while
 * active a task runs as it is enqueued. Used on the main thread.
 */
public class PendingTaskQueue implements CommandQueue, TaskQueue, Signal {
    /**
     * Public and writable; setting it back to false makes later tasks wait again until the next
     * resume.
     */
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
        // active is set first, so tasks enqueued while these run execute at once instead of
        // joining the copied list.
        List<Tasks.Task> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Tasks.Task task : tasks) {
            task.execute();
        }
    }

    public void add(Tasks.Task task) {
        enqueue(task);
    }

    @Override
    public void add(Command command) {
        enqueue(command);
    }

    @Override
    public void post(TaskQueue.Task task) {
        enqueue(task);
    }

    @Override
    public void register(Listener listener) {
        enqueue(listener);
    }
}
