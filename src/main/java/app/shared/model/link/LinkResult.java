/*
 * Gives MagnetResult a subtype taking the same name, magnet and size.
 */
package app.shared.model.link;

import media.shared.model.magnet.MagnetResult;

public class LinkResult extends MagnetResult {
	public LinkResult(String name, String magnet, long size) {
		super(name, magnet, size);
	}
}
