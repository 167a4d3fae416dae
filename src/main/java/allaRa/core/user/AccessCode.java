/*
 * Wraps one nullable Integer with no other logic; null marks text that held no number.
 */
package allaRa.core.user;

/** A typed access code: its digits as a number, null when the text held none. */
public class AccessCode {
    public final Integer value;

    public AccessCode(Integer value) {
        this.value = value;
    }
}
