/*
 * Hands each stream to KodiSession.open on the emitting thread; open holds it until a box is
 * connected.
 */
package allaRa.shared.kodi;

import io.reactivex.functions.Consumer;

/** Opens the stream on the box. */
public class SessionPlayerObserver implements Consumer<PlaybackInfo> {
    public final KodiSession session;

    public SessionPlayerObserver(KodiSession session) {
        this.session = session;
    }

    @Override
    public void accept(PlaybackInfo info) {
        session.open(info);
    }
}
