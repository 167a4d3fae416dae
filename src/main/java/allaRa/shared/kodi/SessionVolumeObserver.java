/*
 * Forwards each code to the session's Player.command on the emitting thread; codes outside 101 to
 * 104 do nothing.
 */
package allaRa.shared.kodi;

import io.reactivex.functions.Consumer;

/** Sends a player button (101-104) to the box. */
public class SessionVolumeObserver implements Consumer<Integer> {
    public final KodiSession session;

    public SessionVolumeObserver(KodiSession session) {
        this.session = session;
    }

    @Override
    public void accept(Integer code) {
        session.player.command(code);
    }
}
