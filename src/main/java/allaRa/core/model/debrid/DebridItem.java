/*
 * Holds one debrid download as the screen lists it; deletion uses only its id.
 */
package allaRa.core.model.debrid;

/** A download (torrent) kept by a debrid service. */
public class DebridItem {
    public final String id;
    public final String name;
    public final long size;
    public final int progress;
    public final String status;

    public DebridItem(String id, String name, long size, int progress, String status) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.progress = progress;
        this.status = status;
    }
}
