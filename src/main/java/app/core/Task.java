package app.core;

import allaRa.core.Tasks;

/** Deferred work, under the name the TV title page uses. */
public interface Task {
    interface Action extends Tasks.Task {
    }
}
