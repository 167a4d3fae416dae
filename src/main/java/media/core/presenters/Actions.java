/*
 * Both factories only delegate to Events, so they return plain Events objects, never Actions
 * instances.
 */
package media.core.presenters;

import allaRa.core.presentation.Events;

/** Another name for {@link Events}: primary = of, secondary = ofSecondary. */
public class Actions<T> extends Events<T> {
    protected Actions(T value) {
        super(value);
    }

    public static <T> Events<T> primary(T value) {
        return of(value);
    }

    public static <T> Events<T> secondary(T value) {
        return ofSecondary(value);
    }
}
