/*
 * Holds one static check, which is true just when its argument is null.
 */
package shared.util.checks;

/** Null checks. */
public class ObjectChecks {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
