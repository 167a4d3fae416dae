/*
 * Holds an item's outside-service ids in insertion order. They are built either from a whole map
 * or one pair at a time through Builder, which creates its result lazily.
 */
package common.domain.model.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ids an item has in outside services, by key (for example "imdb" to "tt0111161").
 */
public class ExternalIds {

    public final Map<String, String> values = new LinkedHashMap<>();

    /**
     * The pairs are copied; null gives an empty set.
     */
    public ExternalIds(Map<String, String> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /**
     * result stays null until the first put.
     */
    public static class Builder {

        public ExternalIds result;

        public Builder() {
        }

        public void put(String key, String value) {
            // Creating the result on the first put means a builder that never received a pair
            // still has a null result rather than an empty set.
            if (result == null) {
                result = create();
            }
            result.values.put(key, value);
        }

        /**
         * Subclasses can override this to supply their own ExternalIds; put calls it at most once
         * per builder.
         */
        protected ExternalIds create() {
            return new ExternalIds(null);
        }
    }
}
