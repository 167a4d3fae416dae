/*
 * Holds the outcome of one player run. The Builder fills a result, and build() reconciles the
 * paired fields before returning it.
 */
package allaRa.common.models.playback;

import java.io.Serializable;

/** How a player run went: the player, its wall-clock time (ms), and where it stopped when told. */
public class PlaybackResult implements Serializable {
    public String playerId;
    public String playerKey;
    public long duration;
    public long watchTime;
    public Long position;
    public Long length;
    public boolean failed;

    /**
     * This and the next three accessors all return the same failed flag.
     */
    public boolean isFailed() {
        return failed;
    }

    public boolean hasFailed() {
        return failed;
    }

    public boolean hasError() {
        return failed;
    }

    public boolean shouldNotify() {
        return failed;
    }

    public static class Builder {
        public final PlaybackResult result;

        public Builder() {
            this(new PlaybackResult());
        }

        protected Builder(PlaybackResult result) {
            this.result = result;
        }

        public PlaybackResult build() {
            // Whichever of playerId and playerKey is set is copied to both, with playerId taking
            // priority. For example, a null id and the key "x" give "x" for both.
            result.playerId = result.playerKey = result.playerId != null ? result.playerId : result.playerKey;
            // Duration and watchTime are reconciled the same way, with zero meaning unset. For
            // example, duration 0 and watchTime 5000 give 5000 for both.
            result.duration = result.watchTime = result.duration != 0 ? result.duration : result.watchTime;
            return result;
        }
    }
}
