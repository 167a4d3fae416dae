/*
 * Holds a home row's catalog fields as public mutable data; SectionSource reads stored rows
 * through it.
 */
package app.core.catalog;

import org.joda.time.DateTime;

/**
 * One catalog list shown as a row on a user's home screen.
 */
public class CatalogEntry {

    public String catalogId;
    public String url;
    public String categoryName;
    public String title;
    public DateTime createdOn;
    /** Sort position among the user's rows. */
    public Double order;

    /**
     * Only catalogId and url are set here; the other fields start null.
     */
    public CatalogEntry(String catalogId, String url) {
        this.catalogId = catalogId;
        this.url = url;
    }
}
