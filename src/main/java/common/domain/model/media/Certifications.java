/*
 * Holds age ratings keyed by country code, one rating per code, and reads them straight from the
 * map.
 */
package common.domain.model.media;

import java.util.HashMap;
import java.util.Map;

/** An item's age ratings, by country code. */
public class Certifications {
    public final Map<String, Certification> byCountry = new HashMap<>();

    /**
     * Returns null when no rating is stored for that code.
     */
    public Certification forCountry(String country) {
        return byCountry.get(country);
    }

    public static class Certification {
        public String rating;
    }
}
