/*
 * Passes the app and host straight to MagnetPresenter and adds no behavior.
 */
package media.shared.controllers.link;

import app.shared.presentation.magnet.MagnetPresenter;

public class MagnetController extends MagnetPresenter {
	public MagnetController(Object app, MagnetHost host) {
		super(app, host);
	}
}
