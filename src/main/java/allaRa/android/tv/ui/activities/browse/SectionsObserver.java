package allaRa.android.tv.ui.activities.browse;

import java.util.List;

import io.reactivex.functions.Consumer;
import media.shared.services.catalog.client.CatalogClient;

/** The catalog's filters fill the drawer. */
public class SectionsObserver implements Consumer<List<CatalogClient.Filter>> {
    private final BrowseActivity activity;

    public SectionsObserver(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<CatalogClient.Filter> filters) {
        activity.filterFragment.filterController.setFilters(filters, null);
    }
}
