/*
 * Accepts work typed as CommandQueue.Command, a Tasks.Task subtype.
 */
package app.shared;

import allaRa.core.Tasks;

/** A queue of commands that run once the screen is ready. */
public interface CommandQueue {
    interface Command extends Tasks.Task {
    }

    void add(Command command);
}
