package shared.core.controllers;

import allaRa.core.presentation.Events;

/** A user's action on an item, as the watching screens send it: play it, or its secondary action. */
public class ControllerActions<T> extends Events<T> {
    public final boolean secondary;

    ControllerActions(T value, boolean secondary) {
        super(value);
        this.secondary = secondary;
    }

    public static <T> ControllerActions<T> play(T value) {
        return new ControllerActions<>(value, false);
    }

    public static <T> ControllerActions<T> download(T value) {
        return new ControllerActions<>(value, true);
    }
}
