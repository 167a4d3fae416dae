/*
 * Pairs a linked service's display name with the account token that is sent as the bearer
 * credential.
 */
package allaRa.core.debrid;

/** A debrid service the user has linked: its name and the account's token. */
public class DebridService {
    public final String name;
    public final String token;

    public DebridService(String name, String token) {
        this.name = name;
        this.token = token;
    }
}
