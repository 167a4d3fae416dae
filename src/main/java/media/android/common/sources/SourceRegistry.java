/*
 * Wraps the catalog client so screens reach it as sources. Library adds one more level, creating
 * its own registry around the client it is given.
 */
package media.android.common.sources;

import media.shared.services.catalog.client.CatalogClient;

/** The catalog sources the app's lists and searches read from. */
public class SourceRegistry {
    public final CatalogClient catalog;

    public SourceRegistry(CatalogClient catalog) {
        this.catalog = catalog;
    }

    /** The app state's library: its sources. */
    public static class Library {
        public final SourceRegistry sources;

        public Library(CatalogClient catalog) {
            sources = new SourceRegistry(catalog);
        }
    }
}
