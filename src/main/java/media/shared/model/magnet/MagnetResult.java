/*
 * An immutable magnet search hit: name, magnet string and size exactly as given to the
 * constructor.
 */
package media.shared.model.magnet;

public class MagnetResult {
	public final String name, magnet;
	public final long size;

	public MagnetResult(String name, String magnet, long size) {
		this.name = name;
		this.magnet = magnet;
		this.size = size;
	}
}
