package allaRa.shared.content;

import app.core.models.Entry;

/** A player app, under the name the touch page gives it. */
public class ExternalPlayer extends Entry {
    public ExternalPlayer(String id, String name) {
        super(id, name);
    }
}
