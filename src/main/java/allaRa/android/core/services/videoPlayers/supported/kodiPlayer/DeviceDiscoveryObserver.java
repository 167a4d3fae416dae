/*
 * Shows the reported host and port as the activity title; for example, host "box" and port 8080
 * give "box:8080".
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import allaRa.shared.kodi.KodiConfig;
import io.reactivex.functions.Consumer;

/** The box answered: its address becomes the screen's title. */
public class DeviceDiscoveryObserver implements Consumer<KodiConfig> {
    public final KodiPlayerActivity activity;

    public DeviceDiscoveryObserver(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(KodiConfig state) {
        activity.setTitle(state.host + ":" + state.port);
    }
}
