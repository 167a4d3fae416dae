package allaRa.common.models.playback;

public class PlaybackResult {
	public String playerId, playerKey;
	public long duration, watchTime;
	public boolean failed;

	public boolean isFailed() {
		return failed;
	}

	public boolean hasFailed() {
		return failed;
	}

	public boolean shouldNotify() {
		return failed;
	}

	public static class Builder {
		public final PlaybackResult result = new PlaybackResult();

		public PlaybackResult build() {
			result.playerId = result.playerKey = result.playerId != null ? result.playerId : result.playerKey;
			result.duration = result.watchTime = result.duration != 0 ? result.duration : result.watchTime;
			return result;
		}
	}
}
