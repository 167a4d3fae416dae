/*
 * Turns every reported error, whatever its kind, into status -2 on the session's playback events,
 * leaving any polling running.
 */
package allaRa.shared.kodi;

import io.reactivex.functions.Consumer;

/** A failed call shows as the error status (-2). */
public class SessionErrorObserver implements Consumer<Throwable> {
    public final KodiSession session;

    public SessionErrorObserver(KodiSession session) {
        this.session = session;
    }

    @Override
    public void accept(Throwable error) {
        session.playbackEvents.onNext(-2);
    }
}
