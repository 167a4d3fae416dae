/*
 * Gives ExternalIds a subtype whose Builder also keeps a typed handle on what it makes.
 */
package app.core.model.ids;

import java.util.Map;

import common.domain.model.media.ExternalIds;

/**
 * ExternalIds under the name the metadata records use.
 */
public class RecordIds extends ExternalIds {

    public RecordIds(Map<String, String> values) {
        super(values);
    }

    /**
     * recordIds and result are the same object once the first pair is put.
     */
    public static class Builder extends ExternalIds.Builder {

        public RecordIds recordIds;

        public Builder() {
        }

        @Override
        protected ExternalIds create() {
            // Builds through this subclass, starting from a null map, and keeps the result in
            // recordIds so callers get the subtype without a cast.
            recordIds = new RecordIds(null);
            return recordIds;
        }
    }
}
