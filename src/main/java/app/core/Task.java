/*
 * Gives Tasks.Task a second name as Task.Action, adding nothing.
 */
package app.core;

import allaRa.core.Tasks;

public interface Task {
    interface Action extends Tasks.Task {
    }
}
