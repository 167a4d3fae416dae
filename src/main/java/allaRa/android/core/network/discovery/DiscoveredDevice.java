/*
 * Immutable record of a found service: its name, its host as a textual IP address, and its port.
 */
package allaRa.android.core.network.discovery;

/** A service found on the local network, resolved to its address. */
public class DiscoveredDevice {
    public final String name;
    public final String host;
    public final int port;

    public DiscoveredDevice(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }
}
