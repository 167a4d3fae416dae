/*
 * Describes a stream's picture quality: text labels and badges, an optional pixel size and a list
 * of named tags. Quality and Tag are Serializable, and the tag list is an ArrayList, which is
 * Serializable as well.
 */
package shared.core.models.streams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A playable stream's description.
 */
public class StreamInfo {

    /**
     * The stream's picture quality.
     */
    public static class Quality implements Serializable {

        /**
         * Stored by name in the MEDIA table's QUALITY column, so renaming a constant makes stored
         * rows unreadable.
         */
        public enum QualityLevel {
            Unknown
        }

        public static class Tag implements Serializable {
            public final String name;

            public Tag(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }

        public String label, qualityBadge, resolutionLabel, resolutionBadge;
        /**
         * These are boxed, so both stay null until something sets them.
         */
        public Integer width, height;
        /**
         * The list is final and starts empty. Tags are added in place, and getTags returns this
         * same list.
         */
        public final List<Tag> tags = new ArrayList<>();

        public List<Tag> getTags() {
            return tags;
        }
    }
}
