/*
 * An empty type with no fields or methods.
 */
package media.shared.model.magnet;

public class MagnetLink {
}
