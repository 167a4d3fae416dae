/*
 * A link actions base whose environment and player factory return null by default and whose
 * release does nothing; subclasses override what they support.
 */
package media.shared.controllers.link;

import allaRa.shared.presentation.links.LinkActions;
import media.client.common.players.PlayerLauncher;
import media.shared.Environment;

public abstract class PlayerHost extends LinkActions {
	public Environment environment() {
		return null;
	}

	public PlayerLauncher createPlayer() throws Exception {
		return null;
	}

	public void release() {
	}
}
