/*
 * A plain holder for a code and its nickname, both null until set.
 */
package shared.core.viewmodels.premium;

/** A premium code and its nickname, as the code dialog shows them. */
public class PremiumCode {
    public String code;
    public String nickname;
}
