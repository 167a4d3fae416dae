/*
 * Lets listeners register to be run as deferred tasks.
 */
package allaRa.core;

/** Runs its listeners once the screen is ready. */
public interface Signal {
    interface Listener extends Tasks.Task {
    }

    void register(Listener listener);
}
