/*
 * A PlayerState made from a player id and a request; it adds nothing to the parent.
 */
package allaRa.android.core.state;

import allaRa.android.core.player.PlayerState;
import allaRa.common.models.playback.PlaybackRequest;

public class PlayerLaunchState extends PlayerState {
	public PlayerLaunchState(String playerId, PlaybackRequest request) {
		super(playerId, request);
	}
}
