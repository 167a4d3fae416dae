/*
 * Couples a catalog list's title and address with its applied criteria and its loaded titles.
 * source builds the address the catalog is queried with by merging the criteria into the URL.
 */
package allaRa.core.model.criteria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.shared.services.catalog.client.CatalogClient;
import shared.core.models.media.MediaItem;

/** A browsed catalog list with the criteria applied to it. */
public class CriterionGroup {
    public String title;
    public final String url;
    public final List<Criterion> criteria;
    /** The list's titles, once loaded. */
    public final List<MediaItem> items = new ArrayList<>();

    public CriterionGroup(String title, String url, List<Criterion> criteria) {
        this.title = title;
        this.url = url;
        // Copies the criteria, so later changes to the caller's list, such as BrowsePresenter's
        // applied list, leave this group unchanged.
        this.criteria = new ArrayList<>(criteria);
    }

    /** The list's address with its criteria, as the catalog is asked for it. */
    public String source() throws IOException {
        // Keys on type, so criteria of one type collapse to the last one: genre Action followed by
        // genre Drama sends only Drama.
        Map<String, String> values = new LinkedHashMap<>();
        for (Criterion criterion : criteria) {
            values.put(criterion.type, criterion.value);
        }
        return CatalogClient.withCriteria(url, values);
    }
}
