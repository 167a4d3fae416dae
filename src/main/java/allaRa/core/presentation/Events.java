/*
 * Wraps a value a screen sends with a kind tag that presenters branch on. The tag is PRIMARY by
 * default, and the factories set SECONDARY or REMOVED.
 */
package allaRa.core.presentation;

/** One event a screen sends to its logic, carrying its value; {@link #kind} tells which. */
public class Events<T> {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;
    public static final int REMOVED = 2;

    public final T value;
    /**
     * Mutable so the factories can set it just after creating the event; ofSecondary and removed
     * differ from of only in this field.
     */
    public int kind = PRIMARY;

    protected Events(T value) {
        this.value = value;
    }

    public static <T> Events<T> of(T value) {
        return new Events<>(value);
    }

    public static <T> Events<T> ofSecondary(T value) {
        Events<T> event = of(value);
        event.kind = SECONDARY;
        return event;
    }

    public static <T> Events<T> removed(T value) {
        Events<T> event = of(value);
        event.kind = REMOVED;
        return event;
    }
}
