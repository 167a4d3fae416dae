package allaRa.android.touchDevice.ui.activities.browse;

import java.util.List;

import io.reactivex.functions.Consumer;
import media.shared.services.catalog.client.CatalogClient;

/** The catalog's filters fill the drawer; the filter menu shows when there are any. */
public class CriteriaConsumer implements Consumer<List<CatalogClient.Filter>> {
    private final BrowseActivity activity;

    public CriteriaConsumer(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<CatalogClient.Filter> filters) {
        activity.filterFragment.filterController.setFilters(filters, activity);
        activity.inPlaylistState = !filters.isEmpty();
        activity.invalidateOptionsMenu();
    }
}
