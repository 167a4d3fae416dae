/*
 * Holds the Kodi player service for a progress indicator listener. The service is wrapped in a
 * Host created once in the constructor and never replaced.
 */
package common.app.base.player.remote.kodi.seek;

import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.KodiPlayerService;
import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.widgets.MediaProgressIndicator;

/** Makes a drag of the progress bar seek the box's player, through the bound service. */
public class KodiSeekListener implements MediaProgressIndicator.OnProgressChangeListener {
    public final Host host;

    public KodiSeekListener(KodiPlayerService playerService) {
        host = new Host(playerService);
    }

    /**
     * Reached as host.playerService. The reference is final, but it holds whatever service was
     * passed in, null included.
     */
    public static class Host {
        public final KodiPlayerService playerService;

        public Host(KodiPlayerService playerService) {
            this.playerService = playerService;
        }
    }
}
