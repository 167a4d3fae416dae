/*
 * Immutable host and port from which KodiSession builds every request URL; serializable through
 * those two fields.
 */
package allaRa.shared.kodi;

import java.io.Serializable;

/** The Kodi box a session talks to: the host and port of its web server. */
public class KodiConfig implements Serializable {
    public final String host;
    public final int port;

    public KodiConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
