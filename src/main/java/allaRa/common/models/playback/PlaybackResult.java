package allaRa.common.models.playback;

import java.io.Serializable;

/** How a player run went: which player, how long it ran and where playback stopped. */
public class PlaybackResult implements Serializable {
    public String playerId;
    public String playerKey;
    /** Wall-clock time the player ran, in ms. */
    public long duration;
    public long watchTime;
    /** Where playback stopped and the media's length, in ms, when the player tells them. */
    public Long position;
    public Long length;
    public boolean failed;

    public boolean isFailed() {
        return failed;
    }

    public boolean hasFailed() {
        return isFailed();
    }

    public boolean hasError() {
        return isFailed();
    }

    public boolean shouldNotify() {
        return isFailed();
    }

    public static class Builder {
        public final PlaybackResult result;

        public Builder() {
            this(new PlaybackResult());
        }

        protected Builder(PlaybackResult result) {
            this.result = result;
        }

        /** Fills each pair of names from the one that was set. */
        public PlaybackResult build() {
            if (result.playerId == null) {
                result.playerId = result.playerKey;
            }
            result.playerKey = result.playerId;
            if (result.duration == 0) {
                result.duration = result.watchTime;
            }
            result.watchTime = result.duration;
            return result;
        }
    }
}
