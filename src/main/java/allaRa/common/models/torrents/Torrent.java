/*
 * Adds nothing to DebridItem; its constructor passes id, name, size, progress and status straight
 * through.
 */
package allaRa.common.models.torrents;

import allaRa.core.model.debrid.DebridItem;

/** A debrid download under the name the TV screens use. */
public class Torrent extends DebridItem {
    public Torrent(String id, String name, long size, int progress, String status) {
        super(id, name, size, progress, status);
    }
}
