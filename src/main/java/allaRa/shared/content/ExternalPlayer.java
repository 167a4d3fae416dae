/*
 * An Entry for a player app, built from its id and name.
 */
package allaRa.shared.content;

import app.core.models.Entry;

public class ExternalPlayer extends Entry {
    public ExternalPlayer(String id, String name) {
        super(id, name);
    }
}
