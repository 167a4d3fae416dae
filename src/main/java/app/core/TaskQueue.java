/*
 * Narrows Tasks.Task to its own subtype, so only TaskQueue.Task values can be posted.
 */
package app.core;

import allaRa.core.Tasks;

/** Takes tasks to run once the screen's view exists. */
public interface TaskQueue {
    interface Task extends Tasks.Task {
    }

    void post(Task task);
}
