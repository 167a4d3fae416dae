package allaRa.core;

/** Work a screen host runs for its screen. */
public interface Tasks {
    interface Task {
        void execute();
    }
}
