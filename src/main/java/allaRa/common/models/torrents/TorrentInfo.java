/*
 * Immutable pair of a torrent's id and name, fixed in the constructor.
 */
package allaRa.common.models.torrents;

/** A torrent whose files are shown. */
public class TorrentInfo {
    public final String id;
    public final String name;

    public TorrentInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
