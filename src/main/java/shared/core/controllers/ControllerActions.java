/*
 * play wraps a value with Events.of and download with ofSecondary; WatchingController tells the
 * two apart by the event's kind.
 */
package shared.core.controllers;

import allaRa.core.presentation.Events;

/** A user's action on an item, as the watching screens send it: play it, or its secondary action. */
public class ControllerActions<T> extends Events<T> {
    ControllerActions(T value) {
        super(value);
    }

    public static <T> Events<T> play(T value) {
        return of(value);
    }

    public static <T> Events<T> download(T value) {
        return ofSecondary(value);
    }
}
