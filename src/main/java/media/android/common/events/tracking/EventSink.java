/*
 * Implementations get each event name as a string, on the tracker's background thread.
 */
package media.android.common.events.tracking;

/** One analytics backend that receives the app's events. */
public interface EventSink {
    void track(String event);
}
