/*
 * Models a home-screen row as a catalog entry plus the state the two editors work on. The
 * constructor hands the source to the parent entry and copies the name into the inherited title.
 * Config and Item each wrap one section by reference for the TV and touch editors, and Config adds
 * a removal flag.
 */
package shared.core.models;

import java.util.ArrayList;
import java.util.List;

import app.core.catalog.CatalogEntry;
import app.core.models.home.SectionItem;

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
        // The parent's first argument is null. Source goes both to the parent and into this
        // class's own field, and the two copies are separate from then on.
        super(null, source);
        this.name = name;
        this.source = source;
        // The inherited title is set from name only here, so changing name later does not change
        // title.
        this.title = name;
    }

    /** The chosen source as the TV editor shows it (its list's title). */
    public String type;
    /** The first page of the section's titles, once loaded. */
    public List<SectionItem> items = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so whatever a caller adds changes the section.
     */
    public List<SectionItem> getItems() {
        return items;
    }

    /** A section as the TV editor edits it. */
    public static class Config {
        /**
         * Holds the same section object that the caller passed in, so the editor's changes land on
         * the shared section.
         */
        public final HomeSection section;
        /** Set by the editor's Delete. */
        public boolean removed;

        public Config(HomeSection section) {
            this.section = section;
        }
    }

    /** A section as the touch editor works on it. */
    public static class Item {
        public final HomeSection data;

        public Item(HomeSection data) {
            this.data = data;
        }
    }
}
