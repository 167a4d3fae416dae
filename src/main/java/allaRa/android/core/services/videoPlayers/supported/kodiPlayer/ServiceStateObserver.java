/*
 * Forwards each config the service emits to activity.updateControls, so the controls refresh on
 * every emission, not only on changes.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import allaRa.shared.kodi.KodiConfig;
import io.reactivex.functions.Consumer;

/** The service's box: the controls follow it. */
public class ServiceStateObserver implements Consumer<KodiConfig> {
    public final KodiPlayerActivity activity;

    public ServiceStateObserver(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(KodiConfig state) {
        activity.updateControls(state);
    }
}
