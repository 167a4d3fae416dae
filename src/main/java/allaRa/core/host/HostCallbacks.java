package allaRa.core.host;

/** Marks the activity that hosts a screen's fragments and answers their calls. */
public interface HostCallbacks {
}
