/*
 * Bundles an item's RecordIds, its Categories and the cached data string, all public and mutable;
 * data is kept as given, unparsed.
 */
package app.core.model.metadata;

import app.core.model.ids.RecordIds;

/**
 * A cached metadata blob for one item, filed under its categories.
 */
public class MetadataRecord {

    public RecordIds ids;
    public Categories categories;
    public String data;

    public MetadataRecord(RecordIds ids, Categories categories, String data) {
        this.ids = ids;
        this.categories = categories;
        this.data = data;
    }
}
