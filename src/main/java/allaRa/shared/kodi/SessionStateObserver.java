/*
 * Hands each box to KodiSession.connect on the emitting thread; connect pings the box before
 * announcing it.
 */
package allaRa.shared.kodi;

import io.reactivex.functions.Consumer;

/** Connects the session to the box it is given. */
public class SessionStateObserver implements Consumer<KodiConfig> {
    public final KodiSession session;

    public SessionStateObserver(KodiSession session) {
        this.session = session;
    }

    @Override
    public void accept(KodiConfig config) {
        session.connect(config);
    }
}
