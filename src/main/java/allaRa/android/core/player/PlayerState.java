/*
 * Records a playback request with the player it went to. playerKey always equals playerId, and
 * startedAt equals startTime, the wall-clock milliseconds at construction.
 */
package allaRa.android.core.player;

import java.io.Serializable;

import allaRa.common.models.playback.PlaybackRequest;

public class PlayerState implements Serializable {
	public final String playerId, playerKey;
	public final PlaybackRequest request;
	public final long startTime, startedAt;

	public PlayerState(String playerId, PlaybackRequest request) {
		this.playerId = playerKey = playerId;
		this.request = request;
		startTime = startedAt = System.currentTimeMillis();
	}
}
