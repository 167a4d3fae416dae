/*
 * An abstract magnet view base with no members of its own.
 */
package media.shared.controllers.link;

import app.shared.presentation.magnet.MagnetView;

public abstract class MagnetHost extends MagnetView {
}
