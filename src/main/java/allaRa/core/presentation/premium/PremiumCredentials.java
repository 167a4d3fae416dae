/*
 * Holds a login and a password as two plain mutable fields, with no checks.
 */
package allaRa.core.presentation.premium;

/** A premium account's login and password, as the code sheet shows them. */
public class PremiumCredentials {
    public String login;
    public String password;
}
