/*
 * Makes PlaybackResult's builder produce a PlayerResult: the builder is given a new PlayerResult,
 * and build casts the result back to that type.
 */
package allaRa.core.model.playback;

import allaRa.common.models.playback.PlaybackResult;

/** How a player run went, under the touch debrid screen's name. */
public class PlayerResult extends PlaybackResult {

    public static class Builder extends PlaybackResult.Builder {
        public Builder() {
            super(new PlayerResult());
        }

        @Override
        public PlayerResult build() {
            return (PlayerResult) super.build();
        }
    }
}
