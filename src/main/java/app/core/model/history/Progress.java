/*
 * Holds three nullable Long timings, made directly or through Builder, whose public fields may be
 * set in any order before build.
 */
package app.core.model.history;

/**
 * How far an item was watched. Times are in milliseconds; lastWatched is epoch milliseconds.
 */
public class Progress {

    public Long watchedDuration;
    public Long totalDuration;
    public Long lastWatched;

    public Progress(Long watchedDuration, Long totalDuration, Long lastWatched) {
        this.watchedDuration = watchedDuration;
        this.totalDuration = totalDuration;
        this.lastWatched = lastWatched;
    }

    public static class Builder {

        public Long watchedDuration;
        public Long totalDuration;
        public Long lastWatched;

        /**
         * Each call makes a new Progress from the fields' current values, so one builder can make
         * several.
         */
        public Progress build() {
            return new Progress(watchedDuration, totalDuration, lastWatched);
        }
    }
}
