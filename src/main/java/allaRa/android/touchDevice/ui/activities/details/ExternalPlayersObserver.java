/*
 * Keeps the latest list of external players on the activity, where the secondary button's menu
 * reads it later; nothing is redrawn when it arrives.
 */
package allaRa.android.touchDevice.ui.activities.details;

import java.util.List;
import allaRa.shared.content.ExternalPlayer;
import io.reactivex.functions.Consumer;

public class ExternalPlayersObserver extends DetailsPart implements Consumer<List<ExternalPlayer>> {
    public ExternalPlayersObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(List<ExternalPlayer> value) {
        activity.externalPlayers = value;
    }
}
