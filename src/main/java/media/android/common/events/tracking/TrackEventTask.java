/*
 * Runs on the tracker's executor and passes its one event string to its one sink.
 */
package media.android.common.events.tracking;

/** Delivers one event to one sink. */
public class TrackEventTask implements Runnable {
    private final EventTracker tracker;
    private final EventSink sink;
    private final String event;

    public TrackEventTask(EventTracker tracker, EventSink sink, String event) {
        this.tracker = tracker;
        this.sink = sink;
        this.event = event;
    }

    @Override
    public void run() {
        sink.track(event);
    }
}
