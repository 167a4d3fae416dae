/*
 * Declares deferred work as a task with one execute method.
 */
package allaRa.core;

/** Deferred work that a screen host runs once its view exists. */
public interface Tasks {
    interface Task {
        void execute();
    }
}
