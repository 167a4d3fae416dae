/*
 * Parses trimmed text with Integer.valueOf and turns a NumberFormatException into a code with a
 * null value.
 */
package allaRa.core.user;

/** Reads access codes (profile lock codes) from typed text. */
public class AccessCodes {

    /** The code in the text; an empty or non-numeric text gives a code without a value. */
    public static AccessCode fromText(String text) {
        try {
            // For example, " 12 " gives 12, while "12a" or a number beyond the int range gives
            // null.
            return new AccessCode(Integer.valueOf(text.trim()));
        } catch (NumberFormatException notACode) {
            return new AccessCode(null);
        }
    }
}
