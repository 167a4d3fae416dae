/*
 * An empty type with no fields or methods.
 */
package media.shared.model.links;

public class DownloadState {
}
