/*
 * Adds no logic to Events. Its protected constructor only passes the value up, so instances come
 * from subclasses or this package.
 */
package allaRa.core.viewmodels;

import allaRa.core.presentation.Events;

/** An event under the name the TV subtitle screen uses. */
public class Event<T> extends Events<T> {
    protected Event(T value) {
        super(value);
    }
}
