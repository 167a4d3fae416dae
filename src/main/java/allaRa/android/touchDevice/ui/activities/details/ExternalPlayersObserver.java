package allaRa.android.touchDevice.ui.activities.details;

import java.util.List;

import allaRa.shared.content.ExternalPlayer;
import io.reactivex.functions.Consumer;

/** Keeps the player apps for the player menu. */
public class ExternalPlayersObserver implements Consumer<List<ExternalPlayer>> {
    private final DetailsActivity activity;

    public ExternalPlayersObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<ExternalPlayer> players) {
        activity.cachedItems = players;
    }
}
