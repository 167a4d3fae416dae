/*
 * Thin ActionHandler subclass that accepts LinkAction values and runs them through the inherited
 * handle with the matching PlaybackAction.
 */
package media.client.common;

import android.app.Activity;

import allaRa.android.core.ActionHandler;
import allaRa.android.core.services.videoPlayers.PlayerRegistry;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.shared.content.playback.LinkAction;
import media.shared.model.playback.Link;

public class LinkActionHandler extends ActionHandler {
	public interface Listener extends ActionHandler.Callback {
	}

	public LinkActionHandler(PlayerRegistry players, Object settings, Activity activity, Listener listener, int playCode, int permCode) {
		super(players, settings, activity, listener, playCode, permCode);
	}

	public boolean perform(LinkAction action, Link link) {
		// The mapping goes by constant name, so every LinkAction passed here must share its name
		// with a PlaybackAction, or valueOf throws IllegalArgumentException.
		return handle(PlaybackAction.valueOf(action.name()), link);
	}
}
