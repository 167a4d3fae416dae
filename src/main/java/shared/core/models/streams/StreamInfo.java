package shared.core.models.streams;

/**
 * A playable stream's description.
 */
public class StreamInfo {

    /**
     * The stream's picture quality.
     */
    public static class Quality {

        /**
         * Stored by name in the MEDIA table's QUALITY column, so renaming a constant makes stored
         * rows unreadable.
         */
        public enum QualityLevel {
            Unknown
        }
    }
}
