/*
 * ActionHandler for screens with a Host: the host's showToast becomes the message callback, each
 * started player is reported to it as a PlayerLaunchState, and onAction maps a LinkAction by name
 * onto a PlaybackAction.
 */
package allaRa.android.core;

import android.app.Activity;

import allaRa.android.core.player.PlayerState;
import allaRa.android.core.services.videoPlayers.PlayerRegistry;
import allaRa.android.core.state.PlayerLaunchState;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.shared.content.playback.LinkAction;
import allaRa.shared.content.playback.PlayableLink;

public class LinkActionController extends ActionHandler {
	public interface Host {
		void showToast(boolean longer, String message);

		default void onPlayerStarted(PlayerLaunchState state) {
		}
	}

	private final Host host;

	public LinkActionController(PlayerRegistry players, Object services, Activity activity, Host host, int playCode, int permCode) {
		// host::showToast fits Callback's single method, so messages go straight to the host.
		super(players, services, activity, host::showToast, playCode, permCode);
		this.host = host;
	}

	@Override
	protected void onStarted(PlayerState state) {
		// onPlayerStarted is empty by default, so hosts that ignore starts need not implement it.
		host.onPlayerStarted(new PlayerLaunchState(state.playerId, state.request));
	}

	public boolean onAction(LinkAction action, PlayableLink link) {
		// valueOf throws IllegalArgumentException for a LinkAction name with no matching
		// PlaybackAction.
		return handle(PlaybackAction.valueOf(action.name()), link);
	}
}
