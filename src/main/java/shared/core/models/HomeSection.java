package shared.core.models;

import app.core.catalog.CatalogEntry;

/**
 * A row on the user's home screen: a catalog list under a name. {@code name} is the title and
 * {@code source} the list's URL, relative to the catalog; the store fills both pairs.
 */
public class HomeSection extends CatalogEntry {
    /** The HOME_SECTION row, null until saved. */
    public Long id;
    public String name;
    public String source;

    public HomeSection(String name, String source) {
        super(null, source);
        this.name = name;
        this.source = source;
        this.title = name;
    }

    /** A section as an editor works on it. */
    public static class Item {
        public final HomeSection data;

        public Item(HomeSection data) {
            this.data = data;
        }
    }
}
