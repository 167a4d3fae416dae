/*
 * Queues one task per registered sink on a single background thread. Events therefore reach sinks
 * one at a time, in the order they were queued.
 */
package media.android.common.events.tracking;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Hands the app's events to every registered sink, off the main thread. No analytics backend
 * is part of this build, so the sink list starts empty.
 */
public class EventTracker {
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final ArrayList<EventSink> sinks = new ArrayList<>();

    public ArrayList<EventSink> getSinks() {
        return sinks;
    }

    /** Records that the activity's screen was shown. */
    public void attach(Activity activity) {
        // With no sinks registered nothing is queued. Sinks are added through the live list that
        // getSinks returns.
        for (EventSink sink : sinks) {
            executor.execute(new TrackEventTask(this, sink, "Screen:" + activity.getClass().getSimpleName()));
        }
    }
}
